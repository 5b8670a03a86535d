/*
 * Draws the mention suggestion panel: a hint text before anything is typed, and one row per
 * suggested user. Each row is a single clickable Row that reports a tap through onClicked, and the
 * caller decides what picking a user does. Pictures load through RemoteImage, so a missing or
 * failed one shows the user placeholder.
 */
package i00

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Image
import imageloader.RemoteImage
import resources.DrawableRes

/**
 * What the mention panel shows before anything is typed after "@": how mentions work.
 */
@Composable
fun InitialMessageContent(modifier: Modifier = Modifier) {
    // Fills the width and pads 16dp on every side, so the hint lines up with the rows' 16dp
    // horizontal padding.
    Text(
        text = stringResource(R.string.mention_suggestions_info),
        style = AppTheme2.typography.bodyMedium,
        color = AppTheme2.colors.textSecondary,
        modifier = modifier.fillMaxWidth().padding(16.dp),
    )
}

/**
 * A suggested user: picture, name and id, and whether one follows them; a tap picks them.
 */
@Composable
fun MentionSuggestionItem(
    image: Image?,
    name: String,
    torveraId: String,
    isMyFollowee: Boolean,
    onClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so the padding is part of the tap area too.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClicked).padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The picture is cropped to a 36dp circle, and a null image shows the user placeholder.
        RemoteImage(
            image = image,
            contentDescription = null,
            modifier = Modifier.size(36.dp).clip(CircleShape),
            placeholder = painterResource(DrawableRes.userPlaceholder),
            contentScale = ContentScale.Crop,
        )
        // weight(1f) gives the name column the space left over, which pushes the following label
        // to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = name, style = AppTheme2.typography.titleSmall)
            // The id gets an @ prefix: a torveraId of "chef" reads "@chef".
            Text(text = "@$torveraId", style = AppTheme2.typography.bodySmall, color = AppTheme2.colors.textSecondary)
        }
        if (isMyFollowee) {
            Text(text = stringResource(R.string.mention_suggestions_following), style = AppTheme2.typography.labelSmall,
                color = AppTheme2.colors.textSecondary)
        }
    }
}
