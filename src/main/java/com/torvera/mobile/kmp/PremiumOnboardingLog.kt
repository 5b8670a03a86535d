/*
 * Defines the premium onboarding analytics events as a sealed LogCategory family. Four events
 * carry no data, so their properties hold only the event name. PurchaseClick and RestoreClick also
 * write a target string taken from their own Target enum. Properties are built once when each
 * object is constructed, and each event string matches that class's logEventName. The companion
 * has one factory per event that just calls the constructor.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class PremiumOnboardingLog : LogCategory {
    // @description The event for viewing the premium onboarding
    @Serializable(with = LogCategorySerializer::class)
    class Shown : PremiumOnboardingLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "premium_onboarding.shown")
        }

        override val logEventName: String = "premium_onboarding.shown"
    }

    // @description The next button event for the premium onboarding
    @Serializable(with = LogCategorySerializer::class)
    class NextClick : PremiumOnboardingLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "premium_onboarding.next.click")
        }

        override val logEventName: String = "premium_onboarding.next.click"
    }

    // @description The event for closing premium onboarding
    @Serializable(with = LogCategorySerializer::class)
    class CloseClick : PremiumOnboardingLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "premium_onboarding.close.click")
        }

        override val logEventName: String = "premium_onboarding.close.click"
    }

    // @description The event for purchasing premium in onboarding
    @Serializable(with = LogCategorySerializer::class)
    class PurchaseClick(
        private val target: Target,
    ) : PremiumOnboardingLog() {
        /**
         * PurchaseClick.Target and RestoreClick.Target are separate enums with the same single
         * entry. Each factory therefore accepts only its own event's type, even though both send
         * jp_freetrial.
         */
        enum class Target(val value: String) {
            JP_FREETRIAL("jp_freetrial"),
        }

        /**
         * For Target.JP_FREETRIAL this yields event premium_onboarding.purchase.click and then
         * target jp_freetrial.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "premium_onboarding.purchase.click")
            put("target", target.value)
        }

        override val logEventName: String = "premium_onboarding.purchase.click"
    }

    // @description The event for restoring premium in onboarding
    @Serializable(with = LogCategorySerializer::class)
    class RestoreClick(
        private val target: Target,
    ) : PremiumOnboardingLog() {
        enum class Target(val value: String) {
            JP_FREETRIAL("jp_freetrial"),
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "premium_onboarding.restore.click")
            put("target", target.value)
        }

        override val logEventName: String = "premium_onboarding.restore.click"
    }

    // @description The event for clicking the purchased on other platforms button
    @Serializable(with = LogCategorySerializer::class)
    class PurchasedOnOtherPlatformsClick : PremiumOnboardingLog() {

        override val properties: JsonObject = buildJsonObject {
            put("event", "premium_onboarding.purchased_on_other_platforms.click")
        }

        /**
         * The line is split only for length; the string still equals the event value in properties
         * above.
         */
        override val logEventName: String =
            "premium_onboarding.purchased_on_other_platforms.click"
    }

    /**
     * The no-argument factories each return a fresh object. The two target factories require the
     * Target enum nested in their own class.
     */
    companion object {

        fun closeClick(): CloseClick = CloseClick()

        fun nextClick(): NextClick = NextClick()

        fun purchaseClick(target: PurchaseClick.Target): PurchaseClick =
            PurchaseClick(target)

        fun purchasedOnOtherPlatformsClick(): PurchasedOnOtherPlatformsClick =
            PurchasedOnOtherPlatformsClick()

        fun restoreClick(target: RestoreClick.Target): RestoreClick =
            RestoreClick(target)

        fun shown(): Shown = Shown()
    }
}
