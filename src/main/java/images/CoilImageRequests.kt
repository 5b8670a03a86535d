package images

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.torvera.android.entity.Image
import resources.DrawableRes

/** A recipe image's request shows the image placeholder while it loads and where it fails. */
fun ImageRequest.Builder.applyDefaults(): ImageRequest.Builder =
    placeholder(DrawableRes.imagePlaceholder).error(DrawableRes.imagePlaceholder)

/** Loads [image] into [imageLoader]'s caches ahead of its display: its URL, or for a local one its URI. */
fun preloadImage(imageLoader: ImageLoader, context: Context, image: Image) {
    imageLoader.enqueue(ImageRequest.Builder(context).data(image.url ?: image.uri).applyDefaults().build())
}

/** Shows the image placeholder for a recipe image that loads or failed. */
@Composable
fun recipeImageTransform(): (AsyncImagePainter.State) -> AsyncImagePainter.State {
    val placeholder = painterResource(DrawableRes.imagePlaceholder)
    return { state ->
        when (state) {
            is AsyncImagePainter.State.Loading -> state.copy(painter = placeholder)
            is AsyncImagePainter.State.Error -> state.copy(painter = placeholder)
            else -> state
        }
    }
}
