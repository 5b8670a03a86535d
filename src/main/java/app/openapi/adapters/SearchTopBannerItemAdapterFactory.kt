/*
 * Builds a Moshi factory that maps the "type" string of each SearchTopBannerItemDTO to one of
 * three subtypes: promo code redeem, URL or premium service skus. The labels are the value strings
 * of the SearchTopBannerItemTypeDTO constants.
 */
package app.openapi.adapters

import com.torvera.android.openapi.data.SearchTopBannerAndroidPremiumServiceSkusDTO
import com.torvera.android.openapi.data.SearchTopBannerItemDTO
import com.torvera.android.openapi.data.SearchTopBannerItemTypeDTO
import com.torvera.android.openapi.data.SearchTopBannerRedeemAndroidPromoCodeDTO
import com.torvera.android.openapi.data.SearchTopBannerURLDTO
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

// Picks the search top banner subtype from the "type" label of each item.
fun searchTopBannerItemFactory(): PolymorphicJsonAdapterFactory<SearchTopBannerItemDTO> {
    // With no default or fallback, a banner whose label is missing or not among these three makes
    // decoding fail with JsonDataException.
    return PolymorphicJsonAdapterFactory.of(SearchTopBannerItemDTO::class.java, "type")
        .withSubtype(
            SearchTopBannerRedeemAndroidPromoCodeDTO::class.java,
            SearchTopBannerItemTypeDTO.SEARCH_TOP_BANNER_SLASH_REDEEM_ANDROID_PROMO_CODE.value
        )
        .withSubtype(SearchTopBannerURLDTO::class.java, SearchTopBannerItemTypeDTO.SEARCH_TOP_BANNER_SLASH_URL.value)
        .withSubtype(
            SearchTopBannerAndroidPremiumServiceSkusDTO::class.java,
            SearchTopBannerItemTypeDTO.SEARCH_TOP_BANNER_SLASH_ANDROID_PREMIUM_SERVICE_SKUS.value
        )
}
