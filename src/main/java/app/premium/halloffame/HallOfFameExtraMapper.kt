/*
 * Converts a paged hall-of-fame response into a paged list of entries.
 */
package app.premium.halloffame

import com.torvera.android.entity.Extra
import com.torvera.android.entity.premium.HallOfFameEntries
import com.torvera.android.entity.premium.HallOfFameEntryItem

internal class HallOfFameExtraMapper {

    /**
     * Only the payload is unwrapped. hasNext and nextPage are copied unchanged, so paging
     * continues from the same position.
     */
    fun mapEntries(extra: Extra<HallOfFameEntries>): Extra<List<HallOfFameEntryItem>> = Extra(
        result = extra.result.hallOfFameEntries,
        hasNext = extra.hasNext,
        nextPage = extra.nextPage
    )
}
