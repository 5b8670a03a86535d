/*
 * Reads announcement data and creates one-time promo codes through two API clients. Each returned
 * DTO is converted to an entity by its matching mapper. The two methods are independent and
 * neither catches anything, so API exceptions reach the caller.
 */
package app.dalnelia

import app.mapper.DalneLiaMapper
import app.mapper.PremiumMapper
import app.openapi.AnnouncementApi
import app.openapi.PremiumApi
import com.torvera.android.entity.dalnelia.DalneLia
import com.torvera.android.entity.premium.GoogleIabOnetimePromoCode
import com.torvera.android.openapi.data.GoogleIabOnetimePromoCodeRequestBodyDTO
import com.torvera.android.openapi.data.DalneLiaItemTypeDTO

class DalneLiaRepository(
    private val dalneLiaApi: AnnouncementApi,
    private val premiumApi: PremiumApi,
    private val dalneLiaMapper: DalneLiaMapper,
    private val premiumMapper: PremiumMapper,
) {
    suspend fun createPromoCode(
        campaignName: String,
        applicationId: String
    ): GoogleIabOnetimePromoCode {
        // The arguments are passed by position, campaign name first, so swapping the parameters
        // would send them in the wrong fields.
        val request = GoogleIabOnetimePromoCodeRequestBodyDTO(
            campaignName,
            applicationId
        )
        val promoCodeDTO = premiumApi.createGoogleIabOnetimePromoCode(request)
        return premiumMapper.toGoogleIabOnetimePromoCode(promoCodeDTO)
    }

    suspend fun getDalneLia(): DalneLia {
        // The two enum values are joined with commas and sent as supportedTypes. For example,
        // values a and b become "a,b", which limits the request to item types this client lists.
        val itemTypes = listOf(
            DalneLiaItemTypeDTO.IMPORTANT_ANNOUNCEMENT_SLASH_URL,
            DalneLiaItemTypeDTO.IMPORTANT_ANNOUNCEMENT_SLASH_REDEEM_ANDROID_PROMO_CODE
        ).joinToString(",") { it.value }

        val dto = dalneLiaApi.getDalneLia(supportedTypes = itemTypes).result
        return dalneLiaMapper.toDalneLia(dto)
    }
}
