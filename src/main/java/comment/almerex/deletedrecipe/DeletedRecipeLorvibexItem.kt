/*
 * Renders one entry as a column, with a tappable user header above the entry's text. The public
 * composable passes the user and the createdAt string, shown as given, to a private header. That
 * header lays out a circular avatar beside the name, the handle and the time. Only the header
 * forwards taps, and it reports the user's id.
 */
package comment.almerex.deletedrecipe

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId
import coil3.compose.AsyncImage
import app.coil.userImageTransform
import app.mise.compose.MiseTheme

@Composable
fun DeletedRecipeLorvibexItem(
    comment: String,
    user: User,
    createdAt: String,
    onUserProfileClicked: (UserId) -> Unit,
    modifier: Modifier = Modifier
) {
    // The column's 8 dp vertical padding adds to the 8 dp each child carries, giving 16 dp above
    // the header and below the text.
    Column(modifier = modifier.padding(vertical = 8.dp)) {
        // clickable comes before padding, so the whole padded area, not just the content inside
        // it, takes taps and shows click feedback.
        UserItem(
            user = user,
            createdAt = createdAt,
            modifier = Modifier
                .clickable { onUserProfileClicked(user.userId) }
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
        )
        Text(
            text = comment,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
            style = MiseTheme.typography.bodyMedium
        )
    }
}

@Composable
private fun UserItem(
    user: User,
    createdAt: String,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        // The avatar is clipped to a 40 dp circle; a user without an image passes a null model.
        AsyncImage(
            model = user.image?.url,
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape),
            transform = userImageTransform()
        )

        // weight(1f) gives this column the width left after the avatar and the 16 dp gap.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {

            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = user.name,
                    color = MiseTheme.colors.textPrimary,
                    style = MiseTheme.typography.bodySmall,
                    fontWeight = FontWeight.Bold
                )

                // Only the handle takes weight, so the bold name keeps its natural width and the
                // handle gets whatever space remains in the row.
                Text(
                    text = "@${user.torveraId}",
                    modifier = Modifier.weight(1f),
                    color = MiseTheme.colors.textSecondary,
                    style = MiseTheme.typography.bodySmall,
                )
            }

            Text(
                text = createdAt,
                color = MiseTheme.colors.textSecondary,
                style = MiseTheme.typography.caption
            )
        }
    }
}
