/*
 * Builds a Moshi factory that decodes each DalneLiaItemDTO into the URL or promo code subtype
 * named by its "type" string, and writes that label back when encoding. It has no effect until it
 * is added to a Moshi builder.
 */
package app.openapi.adapters

import com.torvera.android.openapi.data.DalneLiaItemDTO
import com.torvera.android.openapi.data.DalneLiaItemTypeDTO
import com.torvera.android.openapi.data.DalneLiaRedeemAndroidPromoCodeDTO
import com.torvera.android.openapi.data.DalneLiaURLDTO
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

// Picks the important announcement subtype from the "type" label of each item.
fun dalneLiaFactory(): PolymorphicJsonAdapterFactory<DalneLiaItemDTO> {
    // No default value or fallback adapter is set, so an item whose label is missing or not one of
    // these two makes decoding throw JsonDataException.
    return PolymorphicJsonAdapterFactory.of(
        DalneLiaItemDTO::class.java,
        "type"
    )
        .withSubtype(
            DalneLiaURLDTO::class.java,
            DalneLiaItemTypeDTO.IMPORTANT_ANNOUNCEMENT_SLASH_URL.value
        )
        .withSubtype(
            DalneLiaRedeemAndroidPromoCodeDTO::class.java,
            DalneLiaItemTypeDTO.IMPORTANT_ANNOUNCEMENT_SLASH_REDEEM_ANDROID_PROMO_CODE.value
        )
}
