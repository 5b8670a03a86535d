/*
 * Turns a list of past queries into a JSON array string with Moshi: each PastQueryEntity becomes a
 * LocalSearchHistoryItemDto holding its query and its time as text.
 */
package app.search6

import com.torvera.android.network.data.search.LocalSearchHistoryItemDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LocalSearchHistorySerializer(private val moshi: Moshi) {

    private fun toDto(entity: PastQueryEntity): LocalSearchHistoryItemDto {
        return LocalSearchHistoryItemDto(
            keyword = entity.query,
            occurredAt = entity.queriedAt.toString(),
        )
    }

    fun toJson(localHistoryEntities: List<PastQueryEntity>): String {
        val localSearchHistoryDto = localHistoryEntities.map(::toDto)
        // The element type is spelled out because List's type argument is erased at runtime, and
        // Moshi needs it to pick the item adapter.
        val type = Types.newParameterizedType(List::class.java, LocalSearchHistoryItemDto::class.java)
        return moshi.adapter<List<LocalSearchHistoryItemDto>>(type).toJson(localSearchHistoryDto)
    }
}
