/*
 * Fetches premium perks from the API and maps them to entities. Proven recipes are returned only
 * when there are enough, and user voices are always mapped.
 */
package premium.repository

import app.openapi.PremiumApi
import app.mapper.ProvenRecipesMapper
import com.torvera.android.entity.premium.perks.PremiumUserVoice
import com.torvera.android.entity.premium.perks.ProvenRecipes

class PremiumPerksRepository(
    private val premiumApi: PremiumApi,
    private val premiumPerksMapper: ProvenRecipesMapper
) {

    suspend fun getProvenRecipes(): ProvenRecipes? {
        val provenRecipesResponse = premiumApi.getPremiumProvenRecipes().result

        // Fewer than three recipes gives null without calling the mapper: 2 recipes or an empty
        // list gives null, 3 are mapped.
        return if (provenRecipesResponse.recipes.size < 3) {
            null
        } else {
            premiumPerksMapper.mapProvenRecipes(provenRecipesResponse)
        }
    }

    suspend fun getUserVoices(): List<PremiumUserVoice> {
        return premiumPerksMapper.mapPremiumUserVoices(
            premiumApi.getPremiumUserVoices().result
        )
    }
}
