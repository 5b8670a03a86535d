/*
 * Renders an inbox message row that also carries a remote thumbnail. The inbox icon sits on the
 * left, then a column whose first row places the message text beside a 40dp image, followed by a
 * one-line timestamp. Outer padding, icon size, gaps and timestamp styling match
 * showMessageContent in the same package, so spacing changes normally belong in both. The image
 * argument may be null and is handed unchanged to RemoteImage together with a placeholder.
 */
package inbox

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.torvera.android.entity.Image

import datetime.formatDateTime

import app.mise.compose.AppTheme

import imageloader.RemoteImage

import inboxresources.R

import org.joda.time.DateTime

import placeholder.imagePlaceholder

@Composable
fun showMessageImageContent(
    message: String,
    image: Image?,
    createdAt: DateTime,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.inbox_message_icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // weight(1f) lets the message take the width left after the fixed 40dp thumbnail
                // and the 8dp gap. Long text then wraps, and the thumbnail stays at the right
                // edge.
                Text(
                    text = message,
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.body
                )
                // Size is applied before clip so the 4dp rounded corners are cut from the 40dp
                // square. ContentScale.Crop fills that square, trimming whatever part of a
                // non-square image overflows it.
                RemoteImage(
                    image = image,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    placeholder = imagePlaceholder(),
                    contentScale = ContentScale.Crop
                )
            }
            // The timestamp sits below the text-and-thumbnail row and spans the full column width.
            // It is ellipsized at one line, as in the text-only row.
            Text(
                text = formatDateTime(createdAt),
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.caption
            )
        }
    }
}
