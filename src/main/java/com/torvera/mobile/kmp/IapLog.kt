/*
 * Models the in-app purchase analytics events: purchase start, success and failure, delivery
 * success and failure, returned products and restore failure. Each subclass turns its constructor
 * arguments into a JsonObject whose event key matches its logEventName, and the companion
 * factories only forward to the constructors. Enum parameters limit target and failure_reason to
 * the listed values, while ProductsReturned accepts any String as its target. Instances share no
 * state, so events can be built in any order.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class IapLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class PurchaseStart(
        private val target: Target,
    ) : IapLog() {
        /**
         * Evaluated once at construction. The target is written as the enum's value string rather
         * than its name, so renaming a constant leaves the logged text unchanged, but editing its
         * value changes it.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "iap.purchase_start")
            put("target", target.value)
        }
        override val logEventName: String = "iap.purchase_start"

        /**
         * Each event class declares its own Target enum, so a PurchaseStart.Target cannot be
         * passed where a PurchaseSuccess.Target is expected, even though the values match. A new
         * id must be added to every enum that should accept it.
         */
        enum class Target(val value: String) {
            COM_ALLTHECOOKS_IOS_PREMIUM_SERVICE("com.allthecooks.ios.premium_service"),
            COM_ALLTHECOOKS_IOS_PREMIUM_SERVICE_VARIENT_2("com.allthecooks.ios.premium_service_varient_2"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class PurchaseSuccess(
        private val target: Target,
    ) : IapLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "iap.purchase_success")
            put("target", target.value)
        }
        override val logEventName: String = "iap.purchase_success"

        enum class Target(val value: String) {
            COM_ALLTHECOOKS_IOS_PREMIUM_SERVICE("com.allthecooks.ios.premium_service"),
            COM_ALLTHECOOKS_IOS_PREMIUM_SERVICE_VARIENT_2("com.allthecooks.ios.premium_service_varient_2"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class PurchaseFailure(
        private val failureReason: FailureReason,
        private val target: Target,
    ) : IapLog() {
        /**
         * Keys are added in the order event, failure_reason, target. For example,
         * purchaseFailure(USER_CANCELLED, ...) yields event iap.purchase_failure and
         * failure_reason user_cancelled, with the chosen Target's value string under target.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "iap.purchase_failure")
            put("failure_reason", failureReason.value)
            put("target", target.value)
        }
        override val logEventName: String = "iap.purchase_failure"

        enum class FailureReason(val value: String) {
            STORE_KIT_ERROR("store_kit_error"),
            UNABLE_TO_MAKE_PAYMENT("unable_to_make_payment"),
            USER_CANCELLED("user_cancelled"),
        }

        enum class Target(val value: String) {
            COM_ALLTHECOOKS_IOS_PREMIUM_SERVICE("com.allthecooks.ios.premium_service"),
            COM_ALLTHECOOKS_IOS_PREMIUM_SERVICE_VARIENT_2("com.allthecooks.ios.premium_service_varient_2"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class DeliverySuccess(
        private val target: Target,
    ) : IapLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "iap.delivery_success")
            put("target", target.value)
        }
        override val logEventName: String = "iap.delivery_success"

        enum class Target(val value: String) {
            COM_ALLTHECOOKS_IOS_PREMIUM_SERVICE("com.allthecooks.ios.premium_service"),
            COM_ALLTHECOOKS_IOS_PREMIUM_SERVICE_VARIENT_2("com.allthecooks.ios.premium_service_varient_2"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class DeliveryFailure(
        private val failureReason: FailureReason,
        private val target: Target,
    ) : IapLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "iap.delivery_failure")
            put("failure_reason", failureReason.value)
            put("target", target.value)
        }
        override val logEventName: String = "iap.delivery_failure"

        /**
         * Each failure code is logged as its value string, and this enum fixes which codes can be
         * reported for a delivery failure.
         */
        enum class FailureReason(val value: String) {
            URL_ERROR_1017("url_error_1017"),
            URL_ERROR_996("url_error_996"),
            URL_ERROR_997("url_error_997"),
            UNHANDLED_API_ERROR("unhandled_api_error"),
            NO_PENDING_TRANSACTION("no_pending_transaction"),
            PREMIUM_STATUS_NOT_UPDATED("premium_status_not_updated"),
        }

        /**
         * This enum holds one constant, while the other Target enums in this file hold two, so a
         * delivery failure can only be logged for this one id.
         */
        enum class Target(val value: String) {
            COM_ALLTHECOOKS_IOS_PREMIUM_SERVICE("com.allthecooks.ios.premium_service"),
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class ProductsReturned(
        private val target: String,
    ) : IapLog() {
        /**
         * The target is a free String written as given, with no enum check, so whatever text the
         * caller passes is logged.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "iap.products_returned")
            put("target", target)
        }
        override val logEventName: String = "iap.products_returned"
    }

    @Serializable(with = LogCategorySerializer::class)
    class RestoreFailure(
        private val failureReason: FailureReason,
    ) : IapLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "iap.restore_failure")
            put("failure_reason", failureReason.value)
        }
        override val logEventName: String = "iap.restore_failure"

        /**
         * RestoreFailure logs no target key, only event and failure_reason.
         */
        enum class FailureReason(val value: String) {
            NO_PRODUCTS_TO_RESTORE("no_products_to_restore"),
            STORE_KIT_ERROR("store_kit_error"),
            UNABLE_TO_MAKE_PAYMENT("unable_to_make_payment"),
        }
    }

    companion object {
        /**
         * Each factory passes its arguments unchanged to the matching constructor. The
         * two-argument factories take failureReason before target, the same order as their
         * constructors.
         */
        fun purchaseStart(target: PurchaseStart.Target) = PurchaseStart(target)
        fun purchaseSuccess(target: PurchaseSuccess.Target) = PurchaseSuccess(target)
        fun purchaseFailure(failureReason: PurchaseFailure.FailureReason, target: PurchaseFailure.Target) = PurchaseFailure(failureReason, target)
        fun deliverySuccess(target: DeliverySuccess.Target) = DeliverySuccess(target)
        fun deliveryFailure(failureReason: DeliveryFailure.FailureReason, target: DeliveryFailure.Target) = DeliveryFailure(failureReason, target)
        fun productsReturned(target: String) = ProductsReturned(target)
        fun restoreFailure(failureReason: RestoreFailure.FailureReason) = RestoreFailure(failureReason)
    }
}
