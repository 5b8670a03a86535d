/*
 * Turns a hall-of-fame result page into an Extra that wraps HallOfFameEntries, with paging taken
 * from the next link. Each entry's recipe goes through the injected RecipeMapper, and its reach
 * time becomes a DateTime. The filter list is copied into a mutable list before it is changed.
 */
package app.mapper

import com.torvera.android.entity.Extra
import com.torvera.android.entity.premium.HallOfFameEntries
import com.torvera.android.entity.premium.HallOfFameEntryItem
import com.torvera.android.openapi.data.HallOfFameEntriesResultDTO
import org.joda.time.DateTime

class HallOfFameEntriesMapper(private val recipeMapper: RecipeMapper) {

    fun toHallOfFameEntries(entriesDto: HallOfFameEntriesResultDTO): Extra<HallOfFameEntries> {
        val result = HallOfFameEntries(
            entriesDto.result.map {
                HallOfFameEntryItem(
                    recipe = recipeMapper.mapRecipe(it.recipe),
                    cookSnapperCount = it.cooksnappersCount,
                    reachedAt = DateTime(it.reachedAt),
                )
            },
            entriesDto.extra.filters.orEmpty()
                .toMutableList()
                .also { filters ->
                    // An empty entry goes in front of any non-empty filter list
                    if (filters.isNotEmpty()) {
                        // For example, filters ["a", "b"] become ["", "a", "b"]. An absent or
                        // empty list stays empty.
                        filters.add(0, "")
                    }
                },
        )

        // With no next link, nextPage is 0 and hasNext is false. Otherwise nextPage is the page of
        // that link.
        return Extra(
            result = result,
            nextPage = entriesDto.extra.links.next?.page ?: 0,
            hasNext = entriesDto.extra.links.next != null,
        )
    }

    companion object
}
