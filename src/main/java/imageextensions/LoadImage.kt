package imageextensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestBuilder
import com.torvera.android.entity.Image
import imageloader.ImageLoader
import imageloaderext.loadImage as loadRoundedImage

/** loadImage as the sheets call it: [image] with [placeholder], its corners rounded by [cornerRadiusRes]. */
fun ImageLoader.loadImage(
    context: Context,
    image: Image?,
    @DrawableRes placeholder: Int,
    @DimenRes cornerRadiusRes: Int? = null
): RequestBuilder<Drawable> = loadRoundedImage(context, image, placeholder, cornerRadiusRes)
