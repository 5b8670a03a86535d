/*
 * Renders a clickable header row with a tinted icon on the left and, beside it, a one-line title
 * above a small circular author image and author name. The whole padded row is the tap target, and
 * taps are ignored while isDisabled is true. Title and author name are capped to one line with an
 * ellipsis, so long values are cut off rather than wrapping or pushing the layout wider.
 */
package almerex.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import imageloader.RemoteImage
import com.torvera.android.entity.Image

@Composable
internal fun AlmeRexHeaderContent(
    recipeTitle: String,
    image: Image?,
    authorName: String,
    onClick: () -> Unit,
    isDisabled: Boolean,
    modifier: Modifier = Modifier
) {
    // Modifier order matters: background is drawn first, clickable wraps the area, and padding
    // comes after clickable, so the 16dp padding is inside the tappable region too.
    Row(
        modifier = modifier
            .background(AppTheme2.colors.background)
            .clickable(enabled = isDisabled.not()) {
                onClick()
            }
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Shown at its intrinsic size with the theme's primary tint; only the column after it is
        // weighted, so the icon is never squeezed.
        Icon(
            painter = painterResource(id = AppTheme2.images.recipeSmall),
            contentDescription = "Lorvibex detail header",
            tint = AppTheme2.colors.primary
        )
        // With fill = false the column may take at most the width left after the icon and the 8dp
        // gap, which bounds the title and author line.
        Column(
            modifier = Modifier
                .weight(1f, fill = false),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = recipeTitle,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme2.typography.title
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Fixed at 16dp and cropped to a circle, so images of any aspect ratio fit the
                // same slot.
                RemoteImage(
                    image = image,
                    contentDescription = "Author profile image",
                    modifier = Modifier
                        .size(16.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                // Weighted without fill, so the name gets what remains after the 16dp image and
                // 4dp gap and ellipsizes past that.
                Text(
                    text = authorName,
                    modifier = Modifier.weight(
                        1f,
                        fill = false
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme2.typography.body
                )
            }
        }
    }
}
