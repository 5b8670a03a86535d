/*
 * Gives Java callers static access to a colour resource's value and to the context's dark-theme
 * check.
 */
package extensions

import android.content.Context
import androidx.core.content.ContextCompat
import app.ui.extensions.isDarkTheme

object ThemeUtils {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    fun isDarkTheme(context: Context): Boolean = context.isDarkTheme()
}
