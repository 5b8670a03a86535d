/*
 * Defines four events for a registration onboarding screen: shown, later click, registration click
 * and switch-region click. None of them take arguments, so each companion factory just calls an
 * internal constructor and returns a new instance. Each instance's properties object holds only
 * the event name. Because instances carry no data, two instances of the same class produce the
 * same name and properties.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
sealed class JpRegistrationOnboardingLog : LogCategory {

    companion object {
        /**
         * Every call returns a fresh instance, and nothing is cached or reused between calls.
         */
        fun laterClick() =
            LaterClick()

        fun registrationClick() =
            RegistrationClick()

        fun shown() =
            Shown()

        fun switchRegionClick() =
            SwitchRegionClick()
    }

    @Serializable(with = LogCategorySerializer::class)
    class LaterClick internal constructor() : JpRegistrationOnboardingLog() {
        override val logEventName: String
        override val properties: JsonObject

        init {
            // The only key is event, and it must stay identical to logEventName below.
            properties = buildJsonObject {
                put("event", "jp_registration_onboarding.later.click")
            }
            logEventName = "jp_registration_onboarding.later.click"
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class RegistrationClick internal constructor() : JpRegistrationOnboardingLog() {
        override val logEventName: String
        override val properties: JsonObject

        init {
            // Uses the same single-key layout as LaterClick, differing only in the event string.
            properties = buildJsonObject {
                put("event", "jp_registration_onboarding.registration.click")
            }
            logEventName = "jp_registration_onboarding.registration.click"
        }
    }

    /**
     * Other log classes in this package also nest a class named Shown, so refer to this one as
     * JpRegistrationOnboardingLog.Shown where both are in scope.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Shown internal constructor() : JpRegistrationOnboardingLog() {
        override val logEventName: String
        override val properties: JsonObject

        init {
            properties = buildJsonObject {
                put("event", "jp_registration_onboarding.shown")
            }
            logEventName = "jp_registration_onboarding.shown"
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class SwitchRegionClick internal constructor() : JpRegistrationOnboardingLog() {
        override val logEventName: String
        override val properties: JsonObject

        init {
            // As with the other three classes, the event entry and logEventName are written
            // separately and must be kept in step.
            properties = buildJsonObject {
                put("event", "jp_registration_onboarding.switch_region.click")
            }
            logEventName = "jp_registration_onboarding.switch_region.click"
        }
    }
}
