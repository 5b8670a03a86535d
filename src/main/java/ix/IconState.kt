package ix

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.util.TypedValue
import androidx.core.content.ContextCompat

/** An icon of the theme's (by its attribute) tinted for a light or a dark background. */
class IconState private constructor(icon: Drawable, private val lightColor: Int) : DrawableWrapper(icon) {
    init {
        setDarkMode(false)
    }

    fun setDarkMode(dark: Boolean) = setTint(if (dark) Color.BLACK else lightColor)

    companion object {
        /** The icon the theme gives under [attr], or a plain square where it gives none. */
        fun create(context: Context, attr: Int, colorRes: Int): IconState {
            val value = TypedValue()
            val icon = if (context.theme.resolveAttribute(attr, value, true) && value.resourceId != 0) {
                ContextCompat.getDrawable(context, value.resourceId)!!.mutate()
            } else {
                ColorDrawable(Color.WHITE)
            }
            return IconState(icon, ContextCompat.getColor(context, colorRes))
        }
    }
}
