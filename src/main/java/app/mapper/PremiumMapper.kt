/*
 * Converts premium and billing data between entities and API DTOs, in both directions. The two
 * request bodies are built from a GoogleIabNotification, using its raw response, signature and
 * application id. The other methods unwrap result DTOs into promo code, expiry reminder and SKU
 * entities. The mapper keeps no state between calls.
 */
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
    /**
     * The purchase-info body wraps the notification with a fixed "google_iab" source and a null
     * referral code.
     */
    fun toPurchaseInfoRequestBody(entity: GoogleIabNotification): PurchaseInfoRequestBodyDTO {
        return PurchaseInfoRequestBodyDTO(
            notification = PurchaseInfoNotificationDTO(
                payload = entity.rawResponse,
                signature = entity.signature,
                source = "google_iab",
                referralCode = null,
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
     * A null title gives an empty title; a null or blank SKU makes the reminder invalid.
     */
    fun toPremiumExpiryReminder(dto: PremiumExpirationReminderResultDTO): PremiumExpiryReminder {
        val result = dto.result
        // The SKU check runs on the raw value. A blank SKU such as " " is still passed through as
        // skuId, while isReminderValid is false.
        return PremiumExpiryReminder(
            title = result.title ?: "",
            skuId = result.sku ?: "",
            isReminderValid = !result.sku.isNullOrBlank(),
        )
    }

    /**
     * Every SKU takes the free-trial flag from the response's shared extra rather than from its
     * own item, and pricingDetail is left null for all of them.
     */
    fun toTorveraSkus(dto: PremiumServiceSkusResultDTO): List<TorveraSku> {
        return dto.result.map {
            TorveraSku(
                skuId = SkuId(it.id),
                highlight = it.highlight,
                eligibleOfferIds = it.eligibleOfferIds,
                pricingDetail = null,
                eligibleForFreeTrial = dto.extra.eligibleForFreeTrial
            )
        }
    }

    /**
     * Sends the same raw response, signature and application id as the purchase-info body, without
     * the source or referral code.
     */
    fun toGoogleIabAuthorizationRequestBody(entity: GoogleIabNotification): GoogleIabAuthorizationRequestBodyDTO {
        return GoogleIabAuthorizationRequestBodyDTO(
            payload = entity.rawResponse,
            signature = entity.signature,
            applicationId = entity.applicationId,
        )
    }
}
