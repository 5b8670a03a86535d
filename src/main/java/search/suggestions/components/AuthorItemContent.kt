/*
 * Draws one tappable author suggestion row: a round profile image beside the user's name and
 * handle. The caller's modifier is applied first and the row's own sizing, click and padding are
 * added after it, while the tap is forwarded through onItemClicked.
 */
package search.suggestions.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.torvera.android.entity.User
import app.coil.userImageTransform
import app.mise.compose.AppTheme2

@Composable
internal fun AuthorItemContent(
    user: User,
    onItemClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onItemClicked() }
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = user.image,
            transform = userImageTransform(),
            contentScale = ContentScale.Crop,
            contentDescription = "Suggested author user profile image",
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
        )
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // Both texts are kept to one line with an ellipsis, so a long name or handle cannot
            // change the row height.
            Text(
                text = user.name,
                style = AppTheme2.typography.bodyMedium,
                color = AppTheme2.colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = "@${user.torveraId}",
                style = AppTheme2.typography.bodyMedium,
                color = AppTheme2.colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
