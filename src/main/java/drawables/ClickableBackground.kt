package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources

/** The theme's ripple for something that can be tapped (`selectableItemBackground`). */
object ClickableBackground {
    fun get(context: Context): Drawable? {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        return AppCompatResources.getDrawable(context, value.resourceId)
    }
}
