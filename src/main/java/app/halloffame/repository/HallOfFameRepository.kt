/*
 * Fetches one page of hall-of-fame entries from the premium API and converts the returned DTO into
 * the domain type through the mapper.
 */
package app.halloffame.repository

import app.mapper.HallOfFameEntriesMapper
import app.openapi.PremiumApi
import com.torvera.android.entity.Extra
import com.torvera.android.entity.premium.HallOfFameEntries

class HallOfFameRepository(
    private val premiumApi: PremiumApi,
    private val hallOfFameEntriesMapper: HallOfFameEntriesMapper,
) {
    /**
     * Default arguments request the first page of 20 entries with no filter.
     */
    suspend fun getHallOfFameEntries(page: Int = 1, perPage: Int = 20, filter: String? = null): Extra<HallOfFameEntries> =
        premiumApi.getHallOfFameEntries(page, perPage, filter).let { dto -> hallOfFameEntriesMapper.toHallOfFameEntries(dto) }
}
