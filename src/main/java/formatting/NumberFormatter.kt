package formatting

import com.torvera.android.core.formatters.NumberTypeCannotBeFormattedException
import java.text.NumberFormat
import java.util.Locale

/**
 * Formats counts for display with the device locale's grouping, so 12345 gives "12,345" in English.
 * Whole numbers show no fraction; a number type other than the platform's integral and floating
 * ones cannot be formatted.
 */
class NumberFormatter {
    fun format(number: Number): String = when (number) {
        is Int, is Long, is Short, is Byte -> NumberFormat.getIntegerInstance(Locale.getDefault()).format(number)
        is Float, is Double -> NumberFormat.getNumberInstance(Locale.getDefault()).format(number)
        else -> throw NumberTypeCannotBeFormattedException()
    }
}
