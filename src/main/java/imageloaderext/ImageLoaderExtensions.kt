package imageloaderext

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.torvera.android.entity.Image
import imageloader.ImageLoader

/**
 * Loads [image] with [placeholder] shown until it arrives (and in its place when there is none), its corners rounded by
 * the radius [roundedCornersRadiusRes] names.
 */
fun ImageLoader.loadImage(
    context: Context,
    image: Image?,
    @DrawableRes placeholder: Int,
    @DimenRes roundedCornersRadiusRes: Int? = null
): RequestBuilder<Drawable> {
    val request = load(image).placeholder(placeholder).error(placeholder)
    return roundedCornersRadiusRes?.let {
        request.transform(RoundedCorners(context.resources.getDimensionPixelSize(it)))
    } ?: request
}
