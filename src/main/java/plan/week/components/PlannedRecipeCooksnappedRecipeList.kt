/*
 * Draws a strip of small, rounded, white-bordered thumbnails, one per image, laid out in a single
 * Box. Each thumbnail is offset further right than the one before, so they overlap into a fanned
 * row. The caller supplies the outer modifier, which is where any click handling or placement for
 * the whole strip goes.
 */
package plan.week.components

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import app.coil.recipeImageTransform
import com.torvera.android.entity.Image
import coil3.request.allowHardware

@Composable
fun PlannedRecipeCooksnappedRecipeList(
    cooksnappedImages: List<Image>,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
) {
    Box(
        modifier = modifier
    ) {
        // Each thumbnail starts index * 22dp from the left and is 24dp wide, so neighbours overlap
        // by 2dp. Three images span 2 * 22 + 24 = 68dp, and an empty list leaves an empty Box.
        cooksnappedImages.forEachIndexed { index, image ->
            Box(
                modifier = Modifier
                    .padding(start = (index * 22).dp)
                    .border(1.dp, Color.White, RoundedCornerShape(4.dp))
                    // Earlier images are drawn above the later ones they overlap.
                    .zIndex(-index.toFloat())
                    .clip(RoundedCornerShape(4.dp))
            ) {
                // With no content description the thumbnails are left out of accessibility output,
                // and hardware bitmaps are turned off in the same way as for the larger thumbnail
                // in PlannedRecipeItem.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                    .data(image)
                    .allowHardware(false)
                    .build(),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    transform = recipeImageTransform(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
