/*
 * Models the jp_premium_onboarding analytics events as a sealed family of LogCategory subclasses
 * that take no arguments. Each subclass builds a properties JSON holding only an event key, and
 * that key's value always matches the subclass's logEventName. Callers obtain instances through
 * the companion factories, which just call the no-argument constructors. The switch_account_guide
 * events share a longer, nested event prefix but are otherwise built the same way.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
/**
 * With no constructor parameters, every instance of a given subclass produces the same properties
 * and event name.
 */
public sealed class JpPremiumOnboardingLog : LogCategory {
    /**
     * Each subclass repeats the serializer annotation, so a new event should carry it too to be
     * serialized the same way.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class CloseClick : JpPremiumOnboardingLog() {
        /**
         * The JSON is built once when the object is created; CloseClick always yields
         * {"event":"jp_premium_onboarding.close.click"}.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_premium_onboarding.close.click")

        }

        override val logEventName: String = "jp_premium_onboarding.close.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class NextClick : JpPremiumOnboardingLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_premium_onboarding.next.click")

        }

        override val logEventName: String = "jp_premium_onboarding.next.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class PurchaseClick : JpPremiumOnboardingLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_premium_onboarding.purchase.click")

        }

        override val logEventName: String = "jp_premium_onboarding.purchase.click"
    }

    /**
     * The long event string is split over two lines in logEventName; the two literals must stay
     * identical when either is edited.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class PurchasedOnOtherPlatformsClick : JpPremiumOnboardingLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_premium_onboarding.purchased_on_other_platforms.click")

        }

        override val logEventName: String =
            "jp_premium_onboarding.purchased_on_other_platforms.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class RestoreClick : JpPremiumOnboardingLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_premium_onboarding.restore.click")

        }

        override val logEventName: String = "jp_premium_onboarding.restore.click"
    }

    /**
     * Shown is a separate class from the Shown classes of the other log families, so imports must
     * name the right owner.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class Shown : JpPremiumOnboardingLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_premium_onboarding.shown")

        }

        override val logEventName: String = "jp_premium_onboarding.shown"
    }

    /**
     * The three switch_account_guide events share the prefix
     * jp_premium_onboarding.switch_account_guide and differ only in the final action segment:
     * go_back, login or logout.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class SwitchAccountGuideGoBackClick : JpPremiumOnboardingLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_premium_onboarding.switch_account_guide.go_back.click")

        }

        override val logEventName: String =
            "jp_premium_onboarding.switch_account_guide.go_back.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class SwitchAccountGuideLoginClick : JpPremiumOnboardingLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_premium_onboarding.switch_account_guide.login.click")

        }

        override val logEventName: String = "jp_premium_onboarding.switch_account_guide.login.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class SwitchAccountGuideLogoutClick : JpPremiumOnboardingLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "jp_premium_onboarding.switch_account_guide.logout.click")

        }

        override val logEventName: String =
            "jp_premium_onboarding.switch_account_guide.logout.click"
    }


    /**
     * Each factory returns a new object on every call; since the classes do not override equals,
     * two results of shown() compare unequal by ==, even though their properties are the same.
     */
    public companion object {
        public fun closeClick(): CloseClick = CloseClick()

        public fun nextClick(): NextClick = NextClick()

        public fun purchaseClick(): PurchaseClick = PurchaseClick()

        public fun purchasedOnOtherPlatformsClick(): PurchasedOnOtherPlatformsClick =
            PurchasedOnOtherPlatformsClick()

        public fun restoreClick(): RestoreClick = RestoreClick()

        /**
         * Gives {"event":"jp_premium_onboarding.shown"} with no other keys.
         */
        public fun shown(): Shown = Shown()

        public fun switchAccountGuideGoBackClick(): SwitchAccountGuideGoBackClick =
            SwitchAccountGuideGoBackClick()

        public fun switchAccountGuideLoginClick(): SwitchAccountGuideLoginClick =
            SwitchAccountGuideLoginClick()

        public fun switchAccountGuideLogoutClick(): SwitchAccountGuideLogoutClick =
            SwitchAccountGuideLogoutClick()
    }
}
