/*
 * Converts announcement DTOs into DalneLia variants: toDalneLia checks the runtime subtype and
 * hands it to the matching private builder, which copies announcementId and text plus the field of
 * its own subtype.
 */
package app.mapper

import com.torvera.android.entity.dalnelia.DalneLia
import com.torvera.android.openapi.data.DalneLiaItemDTO
import com.torvera.android.openapi.data.DalneLiaRedeemAndroidPromoCodeDTO
import com.torvera.android.openapi.data.DalneLiaURLDTO

class DalneLiaMapper {

    private fun toUrl(
        dto: DalneLiaURLDTO
    ) = DalneLia.Url(
        announcementId = dto.announcementId,
        text = dto.text,
        url = dto.link
    )

    private fun toRedeemPromoCode(
        dto: DalneLiaRedeemAndroidPromoCodeDTO
    ) = DalneLia.RedeemPromoCode(
        announcementId = dto.announcementId,
        text = dto.text,
        campaignName = dto.campaignName
    )

    /**
     * Any other DalneLiaItemDTO subtype throws IllegalStateException through error, with the DTO's
     * type in the message.
     */
    fun toDalneLia(
        dto: DalneLiaItemDTO
    ) = when (dto) {
        is DalneLiaURLDTO -> toUrl(dto)
        is DalneLiaRedeemAndroidPromoCodeDTO -> toRedeemPromoCode(dto)
        else -> error("Unknown type while mapping DalneLiaItemDTO. Type: ${dto.type}")
    }
}
