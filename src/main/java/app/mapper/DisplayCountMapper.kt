/*
 * Parses a server total-count string such as "120" or "120+" into a DisplayCount that holds the
 * numeric part and the original text.
 */
package app.mapper

import com.torvera.android.entity.DisplayCount
import com.torvera.android.repositorymappers.IllegalRecipeSearchTotalCountFormatException

class DisplayCountMapper {
    fun mapDisplayCount(totalCount: String): DisplayCount {
        val counterRegex = Regex("^(\\d+)(\\+)?$")
        val matchGroups = counterRegex.find(totalCount)
        if (matchGroups != null) {
            // For "99+" the first group is "99", so the result is 99 with display text "99+".
            val totalValue = Integer.parseInt(matchGroups.groupValues[1])
            return DisplayCount(totalValue, totalCount)
        } else {
            // Blank or empty input maps to zero, but other text that does not match, such as
            // "1,200", throws.
            if (totalCount.isNotBlank()) {
                throw IllegalRecipeSearchTotalCountFormatException(
                    "Total count returned by the server $totalCount does not follow the expected format ${counterRegex.pattern}"
                )
            }
            return DisplayCount.of(0)
        }
    }
}
