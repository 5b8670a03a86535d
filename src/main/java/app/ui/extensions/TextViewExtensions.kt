/*
 * Sets a TextView's text color from a color resource resolved against its context.
 */
package app.ui.extensions

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat as ColorLookup

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(ColorLookup.getColor(context, colorRes))
}
