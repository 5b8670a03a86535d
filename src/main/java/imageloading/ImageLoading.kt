package imageloading

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import imageloader.ImageLoader

/**
 * A picture by its address, or by its drawable's id, with [placeholder] shown until it is there; [dimenResSize], where
 * given, is the square size (a dimension's id) it is loaded at.
 */
fun ImageLoader.load(context: Context, url: Any?, placeholder: Int, dimenResSize: Int? = null): RequestBuilder<Drawable> =
    (if (url is Int) loadDrawable(url) else load(url?.toString())).placeholder(placeholder).let { request ->
        dimenResSize?.let { context.resources.getDimensionPixelSize(it) }?.let { request.override(it, it) } ?: request
    }
