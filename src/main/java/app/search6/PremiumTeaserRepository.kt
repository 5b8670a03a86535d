/*
 * Fetches a premium teaser preview for a search query from the premium API and converts the
 * response with the mapper.
 */
package app.search6

import app.mapper.PremiumTeaserMapper
import app.openapi.PremiumApi
import com.torvera.android.entity.search.teasers.PremiumTeaser

class PremiumTeaserRepository(
    private val premiumTeaserMapper: PremiumTeaserMapper,
    private val premiumApi: PremiumApi,
) {

    suspend fun getPremiumTeaser(query: String, count: Int): PremiumTeaser {
        // The count argument is passed to the API as its limit.
        val dto = premiumApi.getPreviewPremium(limit = count, query = query)
        return premiumTeaserMapper.toPremiumTeaser(dto)
    }
}
