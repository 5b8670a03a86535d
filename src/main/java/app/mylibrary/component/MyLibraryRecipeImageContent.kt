/*
 * Displays a recipe image that Coil loads asynchronously, stretched to full width and cropped to
 * fill its bounds. The request is built from the current Android context and applies the app's
 * thumbnail setting and recipe image transform.
 */
package app.mylibrary.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.coil.recipeImageTransform
import app.coil.withRecipeImageThumbnail
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.torvera.android.entity.Image

@Composable
fun MyLibraryRecipeImageContent(
    image: Image?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    // The request is rebuilt on each recomposition from the given image. Crop scales the image to
    // cover the area and clips the overflow instead of letterboxing it.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(image)
            .withRecipeImageThumbnail()
            .build(),
        contentDescription = contentDescription,
        modifier = modifier
            .fillMaxWidth(),
        transform = recipeImageTransform(),
        contentScale = ContentScale.Crop
    )
}
