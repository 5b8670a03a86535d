/*
 * Defines one analytics event, Show, for the referral banner. Its properties hold the event name
 * and a ref string, built once at construction, and the companion's show only wraps the
 * constructor.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class PremiumReferralBannerLog : LogCategory {
    // @description The event for viewing the referral program banner
    @Serializable(with = LogCategorySerializer::class)
    class Show(
        private val ref: Ref,
    ) : PremiumReferralBannerLog() {
        /**
         * PREMIUM_PAGE is the only entry, so ref is always premium_page.
         */
        enum class Ref(val value: String) {
            PREMIUM_PAGE("premium_page"),
        }

        override val properties: JsonObject = buildJsonObject {
            put("event", "premium_referral_banner.show")
            put("ref", ref.value)
        }

        override val logEventName: String = "premium_referral_banner.show"
    }

    companion object {

        fun show(ref: Show.Ref): Show = Show(ref)
    }
}
