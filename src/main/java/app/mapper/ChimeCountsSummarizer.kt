/*
 * Adds up the unchecked counts of every supported notification type, counting a type absent from
 * the map as zero.
 */
package app.mapper

import app.openapi.adapters.ChimeNotificationTypes
import com.torvera.android.openapi.data.ChimeCountsDTO

class ChimeCountsSummarizer {
    fun sumCounts(dto: ChimeCountsDTO): Int {
        var sum = 0
        val allTypes = ChimeNotificationTypes.supportedTypesArray()
        allTypes.forEach { type ->
            sum += dto.uncheckedCounts[type.value] ?: 0
        }
        return sum
    }
}
