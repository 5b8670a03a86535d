package app.mapper

import com.torvera.android.entity.premium.GoogleIabNotification
import com.torvera.android.entity.premium.GoogleIabOnetimePromoCode
import com.torvera.android.entity.premium.PremiumExpiryReminder
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.openapi.data.GoogleIabAuthorizationRequestBodyDTO
import com.torvera.android.openapi.data.GoogleIabOnetimePromoCodeResultDTO
import com.torvera.android.openapi.data.PremiumExpirationReminderResultDTO
import com.torvera.android.openapi.data.PremiumServiceSkusResultDTO
import com.torvera.android.openapi.data.PurchaseInfoNotificationDTO
import com.torvera.android.openapi.data.PurchaseInfoRequestBodyDTO

class PremiumMapper {
    fun toPurchaseInfoRequestBody(entity: GoogleIabNotification): PurchaseInfoRequestBodyDTO {
        return PurchaseInfoRequestBodyDTO(
            purchaseInfo = PurchaseInfoNotificationDTO(
                rawResponse = entity.rawResponse,
                authorizationSignature = entity.signature,
                pluginName = "google_iab",
                sourceId = null,
            ),
            applicationId = entity.applicationId,
        )
    }

    fun toGoogleIabOnetimePromoCode(dto: GoogleIabOnetimePromoCodeResultDTO): GoogleIabOnetimePromoCode {
        return GoogleIabOnetimePromoCode(
            promoCode = dto.result.promoCode,
            redeemUrl = dto.result.redeemUrl,
        )
    }

    /**
     * A null title gives an empty message; a null or blank SKU hides the reminder, and the SKU
     * text doubles as the call-to-action.
     */
    fun toPremiumExpiryReminder(dto: PremiumExpirationReminderResultDTO): PremiumExpiryReminder {
        val result = dto.result
        return PremiumExpiryReminder(
            message = result.title ?: "",
            callToActionText = result.sku ?: "",
            shouldShow = !result.sku.isNullOrBlank(),
        )
    }

    fun toTorveraSkus(dto: PremiumServiceSkusResultDTO): List<TorveraSku> {
        return dto.result.map {
            TorveraSku(
                id = SkuId(it.id),
                highlight = it.highlight,
                eligibleOfferIds = it.eligibleOfferIds,
                skuDetails = null,
                isSingleSku = dto.extra.isEligibleForFreeTrial
            )
        }
    }

    /**
     * Sends the same raw response, signature and application id as the purchase-info body, without
     * the plugin name or source id.
     */
    fun toGoogleIabAuthorizationRequestBody(entity: GoogleIabNotification): GoogleIabAuthorizationRequestBodyDTO {
        return GoogleIabAuthorizationRequestBodyDTO(
            rawResponse = entity.rawResponse,
            authorizationSignature = entity.signature,
            applicationId = entity.applicationId,
        )
    }
}
