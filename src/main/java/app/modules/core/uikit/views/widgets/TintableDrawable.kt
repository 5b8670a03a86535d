package app.modules.core.uikit.views.widgets

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Toolbar icons drawn white over a photo and dark once the bar has collapsed over the page. */
object TintableDrawable {
    class Container {
        private val drawables = mutableListOf<Drawable>()

        fun add(drawable: Drawable) {
            drawables += drawable
            setTinted(false)
        }

        fun setTinted(tinted: Boolean) =
            drawables.forEach { DrawableCompat.setTint(it, if (tinted) Color.DKGRAY else Color.WHITE) }

        /** The legacy recipe view's name for [setTinted]: dark over a white bar. */
        fun setDark(dark: Boolean) = setTinted(dark)
    }
}
