package com.torvera.android.design.views.core

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Toolbar icons tinted together: light over a photo, dark over a white bar. */
object TintableDrawable {
    class Container {
        private val drawables = mutableListOf<Drawable>()

        fun add(drawable: Drawable) {
            drawables += drawable
        }

        fun setDark(dark: Boolean) = drawables.forEach { DrawableCompat.setTint(it, if (dark) Color.BLACK else Color.WHITE) }
    }
}
