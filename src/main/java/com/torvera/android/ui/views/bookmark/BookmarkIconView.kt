/*
 * Shows an image inflated from a binding and tints it. The color comes from a styled attribute at
 * creation time, and callers can change it later with setColorFilter.
 */
package com.torvera.android.ui.views.bookmark

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.binding.ImageItemBinding
import app.ui.extensions.layoutInflater
import comment.ui.R

class BookmarkIconView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val binding = ImageItemBinding.inflate(layoutInflater, this)

    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.BookmarkIconView, 0, 0)
        // The styled color is applied as soon as the view is inflated, falling back to
        // bookmark_icon when the attribute is absent.
        setColorFilter(styledAttrs.getResourceId(R.styleable.BookmarkIconView_iconColor, R.color.bookmark_icon))
        styledAttrs.recycle()
    }

    fun setColorFilter(@ColorRes color: Int) {
        // This takes a color resource id, not a color value, and resolves it against the view's
        // context before tinting the image.
        binding.image.setColorFilter(ContextCompat.getColor(context, color))
    }
}
