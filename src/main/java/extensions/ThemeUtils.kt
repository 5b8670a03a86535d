package extensions

import android.content.Context
import androidx.core.content.ContextCompat

object ThemeUtils {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
