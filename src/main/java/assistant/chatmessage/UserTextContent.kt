/*
 * Renders a user message as a column of its attached remote images followed by an optional text
 * bubble, with 8 dp gaps between the items.
 */
package assistant.chatmessage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.Image
import app.mise.compose.AppTheme
import androidx.compose.ui.layout.ContentScale
import imageloader.RemoteImage

@Composable
fun UserTextContent(text: String, images: List<Image>, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each image gets the same fixed 120 by 150 dp box, clipped to 8 dp corners over a
        // placeholder background, and Crop fills the box by cutting off whatever falls outside it.
        images.forEach { image ->
            RemoteImage(
                image = image,
                contentDescription = "Images",
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .size(120.dp, 150.dp)
                    .background(AppTheme.colors.backgroundImagePlaceholder),
                contentScale = ContentScale.Crop
            )
        }
        // Blank text is skipped, so a message with only images shows no empty bubble, and a
        // message with no images and blank text leaves the column empty.
        if (text.isNotBlank()) {
            Text(
                text = text,
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(AppTheme.colors.backgroundUserMessage)
                    .padding(12.dp),
                style = AppTheme.typography.bodyMedium
            )
        }
    }
}
