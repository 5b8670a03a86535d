package navigationicon

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * A toolbar's navigation icon that is light over an expanded app bar's picture and dark once the
 * bar is collapsed onto its plain background.
 */
class NavigationIcon private constructor(drawable: Drawable) : DrawableWrapperCompat(drawable) {

    fun setCollapsed(collapsed: Boolean) {
        DrawableCompat.setTint(this, if (collapsed) Color.BLACK else Color.WHITE)
    }

    companion object {
        fun create(context: Context, @DrawableRes iconRes: Int): NavigationIcon =
            NavigationIcon(DrawableCompat.wrap(ContextCompat.getDrawable(context, iconRes)!!.mutate())).apply {
                setCollapsed(false)
            }
    }
}
