package imageloading

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import imageloader.ImageLoader

/** A picture by its address, or by its drawable's id, with [placeholder] shown until it is there. */
fun ImageLoader.load(context: Context, url: Any?, placeholder: Int): RequestBuilder<Drawable> =
    (if (url is Int) loadDrawable(url) else load(url?.toString())).placeholder(placeholder)
