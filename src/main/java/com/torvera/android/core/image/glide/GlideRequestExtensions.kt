package com.torvera.android.core.image.glide

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.RequestBuilder

/** Shows the drawable [placeholderRes] until the image is loaded, and in its place when it cannot be. */
fun <T> RequestBuilder<T>.withPlaceholder(context: Context, @DrawableRes placeholderRes: Int): RequestBuilder<T> {
    val placeholder = AppCompatResources.getDrawable(context, placeholderRes)
    return placeholder(placeholder).error(placeholder)
}
