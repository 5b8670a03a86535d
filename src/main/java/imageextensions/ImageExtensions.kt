package imageextensions

import android.content.Context
import androidx.annotation.DimenRes
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Rounds the loaded image's corners by the radius that [radius] names. */
fun <T> RequestBuilder<T>.withRoundedCorners(context: Context, @DimenRes radius: Int): RequestBuilder<T> =
    transform(RoundedCorners(context.resources.getDimensionPixelSize(radius)))
