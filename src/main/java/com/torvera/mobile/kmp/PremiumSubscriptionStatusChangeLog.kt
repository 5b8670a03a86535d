/*
 * Defines one analytics event recording a premium subscription's move from a previous status to a
 * new one, together with the payment method and offer details. The constructor stores all seven
 * arguments and builds the JSON properties and the event name once. The companion function only
 * forwards to that constructor.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class PremiumSubscriptionStatusChangeLog : LogCategory {
  @Serializable(with = LogCategorySerializer::class)
  class PremiumSubscriptionStatusChange : PremiumSubscriptionStatusChangeLog {
    private val previousStatus: PreviousStatus

    private val newStatus: NewStatus

    private val paymentMethodId: Long

    private val paymentMethodType: PaymentMethodType

    private val cleanup: Boolean

    private val offerCodeRefName: String

    private val promotionType: Int

    override val properties: JsonObject

    override val logEventName: String

    /**
     * All arguments are non-null, so every key is always present, eight including event. Example:
     * (FREE_TRIAL, SUBSCRIBED, 42, GOOGLE_IAP, false, "spring", 1) gives previous_status
     * "free_trial", new_status "subscribed", payment_method_id 42, payment_method_type
     * "google_iap", cleanup false, offer_code_ref_name "spring" and promotion_type 1.
     */
    constructor(
      previousStatus: PreviousStatus,
      newStatus: NewStatus,
      paymentMethodId: Long,
      paymentMethodType: PaymentMethodType,
      cleanup: Boolean,
      offerCodeRefName: String,
      promotionType: Int,
    ) {
      this.previousStatus = previousStatus
      this.newStatus = newStatus
      this.paymentMethodId = paymentMethodId
      this.paymentMethodType = paymentMethodType
      this.cleanup = cleanup
      this.offerCodeRefName = offerCodeRefName
      this.promotionType = promotionType
      properties = buildJsonObject {
        put("event", "premium_subscription_status_change.premium_subscription_status_change")
        put("previous_status", previousStatus.value)
        put("new_status", newStatus.value)
        // Written as a JSON number, not a string, just as promotion_type is.
        put("payment_method_id", paymentMethodId)
        put("payment_method_type", paymentMethodType.value)
        put("cleanup", cleanup)
        put("offer_code_ref_name", offerCodeRefName)
        put("promotion_type", promotionType)
      }
      // Must stay the same as the "event" literal in properties above.
      logEventName = "premium_subscription_status_change.premium_subscription_status_change"
    }

    /**
     * NewStatus and PreviousStatus carry the same six strings but are distinct types. The
     * constructor accepts any pair, including two equal statuses.
     */
    enum class NewStatus(
      val`value`: String,
    ) {
      CANCELLING("cancelling"),
      FREE_TRIAL("free_trial"),
      GRACE_PERIOD("grace_period"),
      HOLD_PERIOD("hold_period"),
      SUBSCRIBED("subscribed"),
      UNSUBSCRIBED("unsubscribed"),
    }

    enum class PaymentMethodType(
      val`value`: String,
    ) {
      APPLE_IAP("apple_iap"),
      GOOGLE_IAP("google_iap"),
      STRIPE("stripe"),
    }

    enum class PreviousStatus(
      val`value`: String,
    ) {
      CANCELLING("cancelling"),
      FREE_TRIAL("free_trial"),
      GRACE_PERIOD("grace_period"),
      HOLD_PERIOD("hold_period"),
      SUBSCRIBED("subscribed"),
      UNSUBSCRIBED("unsubscribed"),
    }
  }

  companion object {
    fun premiumSubscriptionStatusChange(
      previousStatus: PremiumSubscriptionStatusChange.PreviousStatus,
      newStatus: PremiumSubscriptionStatusChange.NewStatus,
      paymentMethodId: Long,
      paymentMethodType: PremiumSubscriptionStatusChange.PaymentMethodType,
      cleanup: Boolean,
      offerCodeRefName: String,
      promotionType: Int,
    ): PremiumSubscriptionStatusChange =
        PremiumSubscriptionStatusChange(previousStatus, newStatus, paymentMethodId, paymentMethodType,
        cleanup, offerCodeRefName, promotionType)
  }
}
