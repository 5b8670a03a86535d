package vb

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import imageloader.ImageLoader

/** A picture by its drawable's id or its address, with [transformations] applied (none leaves it as it is). */
fun ImageLoader.loadInto(
    context: Context,
    data: Any?,
    transformations: List<Transformation<Bitmap>>
): RequestBuilder<Drawable> {
    val request = if (data is Int) loadDrawable(data) else load(data?.toString())
    return if (transformations.isEmpty()) request else request.transform(*transformations.toTypedArray())
}
