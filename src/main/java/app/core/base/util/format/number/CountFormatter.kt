package app.core.base.util.format.number

import java.text.NumberFormat

/**
 * A count as the stats show it: grouped in thousands in the device's locale ("1,234").
 */
object CountFormatter {
    @JvmStatic
    fun format(count: Int): String = NumberFormat.getIntegerInstance().format(count)

    /** A count above [max] shows as [maxText] (the profile's stats). */
    fun format(count: Int, max: Int, maxText: String): String = if (count > max) maxText else format(count)
}
