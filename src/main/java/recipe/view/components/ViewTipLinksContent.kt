/*
 * Renders a recipe link as a clickable bordered card when the link's payload is a cooking tip, and
 * renders nothing otherwise. ViewTipLinksContent checks the payload type, builds the card and
 * passes the tip to the caller's click handler. tipCardContent lays out the title, an author row
 * for tips the viewer does not own, and a square cover image on the right. The card's intrinsic
 * max height lets that image match the height of the text column.
 */
package recipe.view.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.talvilia.RecipeLinkData
import imageloader.RemoteImage
import placeholder.avatarPlaceholder
import placeholder.imagePlaceholder
import app.mise.compose.AppTheme

/**
 * The star projection accepts links with any payload type; only CookingTip payloads pass the cast
 * below.
 */
@Composable
fun ViewTipLinksContent(recipeLink: RecipeLinkData<*>, onClick: (CookingTip) -> Unit, modifier: Modifier = Modifier) {
    // Nothing is shown when the link does not point to a cooking tip
    val tip = recipeLink.data as? CookingTip ?: return
    // height(IntrinsicSize.Max) bounds the content height so the image's fillMaxHeight plus
    // aspectRatio(1f) makes it a square as tall as the row; zero elevation leaves the 1 dp border
    // as the only outline.
    Card(modifier = modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Max), onClick = { onClick(tip) }, shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, AppTheme.colors.border), content = { tipCardContent(tip, recipeLink) })
}

@Composable
private fun tipCardContent(tip: CookingTip, recipeLink: RecipeLinkData<*>) {
    // The row is at least 80 dp tall, and longer titles can make it taller, with the cover image
    // growing along with it.
    Row(modifier = Modifier.heightIn(min = 80.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text column all the width left over after the square image is
        // measured.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Owned tips have no author row, so their title may wrap to two lines; other tips keep
            // it to one line to leave room for the author.
            Text(modifier = Modifier.fillMaxWidth(), text = recipeLink.title, overflow = TextOverflow.Ellipsis, maxLines = if (!tip.isOwner) 1 else 2, style = AppTheme.typography.titleText)
            // The avatar and author name appear only for tips the viewer does not own.
            if (!tip.isOwner) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    RemoteImage(
                        tip.user.image,
                        "Author profile image",
                        Modifier
                            .size(16.dp)
                            .clip(CircleShape),
                        avatarPlaceholder()
                    )
                    Text(text = tip.user.name, color = AppTheme.colors.secondaryText, overflow = TextOverflow.Ellipsis, maxLines = 1, style = AppTheme.typography.smallText)
                }
            }
        }
        // Crop fills the square without distortion, cutting off whatever overflows it.
        RemoteImage(
            tip.coverImage,
            "Tips image",
            Modifier
                .fillMaxHeight()
                .aspectRatio(1f),
            imagePlaceholder(),
            contentScale = ContentScale.Crop
        )
    }
}
