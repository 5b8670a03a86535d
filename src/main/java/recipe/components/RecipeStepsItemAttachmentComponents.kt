/*
 * Draws a recipe step's image or video attachment as a full-width 4:3 tile with 8dp rounded
 * corners, which passes the attachment to onMediaClicked when tapped. Both composables load
 * through Coil requests sized with ImageSize.RECIPE_STEP_IMAGE with hardware bitmaps allowed, and
 * apply recipeImageTransform with center-crop scaling. The video variant loads its sourceUrl as an
 * image and overlays a centered white play icon.
 */
package recipe.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.allowHardware
import app.coil.imageRequestOf
import app.coil.imageRequestOfUrl
import app.coil.recipeImageTransform
import com.torvera.android.entity.Image
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Video
import feedback.size.ImageSize
import com.torvera.android.recipe.R

@Composable
fun RecipeStepsItemImageAttachmentComponent(
    media: Image,
    onMediaClicked: (MediaAttachment) -> Unit,
    modifier: Modifier = Modifier
) {
    // The request is built from the Image entity itself, whereas the video variant builds it from
    // a plain URL.
    AsyncImage(
        model = imageRequestOf(media, ImageSize.RECIPE_STEP_IMAGE) {
            allowHardware(true)
        },
        contentDescription = "Recipe step items image attachment",
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.3333334f)
            .clip(RoundedCornerShape(8.dp))
            .clickable { onMediaClicked(media) },
        transform = recipeImageTransform(),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun RecipeStepsItemVideoAttachmentComponent(
    media: Video,
    onMediaClicked: (MediaAttachment) -> Unit,
    modifier: Modifier = Modifier
) {
    // Sizing, clipping and click handling sit on the outer Box so the image and the icon share the
    // same 4:3 frame. Clip precedes clickable so the press indication follows the rounded corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.3333334f)
            .clip(RoundedCornerShape(8.dp))
            .clickable { onMediaClicked(media) }
    ) {
        // fillMaxSize makes the image take the Box's whole 4:3 area, and Crop fills it without
        // letterboxing.
        AsyncImage(
            model = imageRequestOfUrl(media.sourceUrl, ImageSize.RECIPE_STEP_IMAGE) {
                allowHardware(true)
            },
            contentDescription = "Recipe step items video attachment",
            modifier = Modifier.fillMaxSize(),
            transform = recipeImageTransform(),
            contentScale = ContentScale.Crop
        )
        // Declared after the AsyncImage so the Box draws it on top. Its null contentDescription
        // leaves the image's text as the tile's description.
        Icon(
            painter = painterResource(id = R.drawable.ic_play),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            tint = White
        )
    }
}
