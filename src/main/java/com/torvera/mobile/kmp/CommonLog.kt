/*
 * Packs a shared set of fields (timing, identity, locale, platform, location, client environment
 * and feature flags) into one event whose JSON properties are built once at construction. The
 * companion common factory takes the same 42 arguments in the same order and passes them by
 * position to the Common constructor, so the two parameter lists must stay aligned. Every put is
 * unconditional, so all 42 keys appear in each payload, and nullable arguments show up as JSON
 * null instead of being left out.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class CommonLog : LogCategory {
    /**
     * Every field except platform is written through unchanged; platform is turned into its value
     * string.
     */
    @Serializable(with = LogCategorySerializer::class)
    class Common(
        private val guid: String?,
        private val eventTime: String,
        private val logTime: String,
        private val event: String,
        private val clientTime: String?,
        private val eventId: Long?,
        private val eventName: String,
        private val country: String,
        private val language: String,
        private val applicationId: Long,
        private val platform: Platform,
        private val remoteIp: String,
        private val providerId: Long,
        private val providerUserId: Long?,
        private val countryAccessedFrom: String,
        private val userId: Long?,
        private val latitude: Double,
        private val longitude: Double,
        private val abSession: Double?,
        private val referer: String?,
        private val via: String?,
        private val ref: String?,
        private val appVersion: String?,
        private val osVersion: String?,
        private val uuid: String?,
        private val userAgent: String,
        private val logSeq: Long,
        private val enabledFeatures: String,
        private val enabledFeaturesClient: String?,
        private val screenWidth: Int?,
        private val screenHeight: Int?,
        private val systemLanguage: String?,
        private val systemCountry: String?,
        private val clientLatitude: Double?,
        private val clientLongitude: Double?,
        private val clientLocationAccuracy: Double?,
        private val ipLocationAccuracy: Double,
        private val torveraId: String?,
        private val utcEventTime: String,
        private val localEventTime: String,
        private val sharedAt: String,
        private val applicationUptime: Double?
    ): CommonLog() {

        override val logEventName: String = "common.common"
        override val properties: JsonObject = buildJsonObject {
            // Put first, so event takes the first slot in the builder's insertion order, but its
            // value is overwritten below, so common.common never reaches the output; an instance
            // built with event = "x" carries event: "x".
            put("event", logEventName)
            put("guid", guid)
            put("event_time", eventTime)
            put("log_time", logTime)
            // The event argument replaces the category's event name under the same key
            put("event", event)
            put("client_time", clientTime)
            // A null eventId becomes JSON null, while a value such as 42 is written as the number
            // 42.
            put("event_id", eventId)
            put("event_name", eventName)
            put("country", country)
            put("language", language)
            put("application_id", applicationId)
            // The only enum in the payload; APP_IOS_ARABIC, for example, is written as
            // app_ios_arabic.
            put("platform", platform.value)
            put("remote_ip", remoteIp)
            put("provider_id", providerId)
            put("provider_user_id", providerUserId)
            put("country_accessed_from", countryAccessedFrom)
            put("user_id", userId)
            // latitude and longitude are non-null Doubles, whereas client_latitude and
            // client_longitude further down are nullable and may be JSON null.
            put("latitude", latitude)
            put("longitude", longitude)
            put("ab_session", abSession)
            put("referer", referer)
            put("via", via)
            put("ref", ref)
            put("app_version", appVersion)
            put("os_version", osVersion)
            put("uuid", uuid)
            put("user_agent", userAgent)
            // logSeq is a non-null Long and is always written as a number.
            put("log_seq", logSeq)
            put("enabled_features", enabledFeatures)
            put("enabled_features_client", enabledFeaturesClient)
            // Screen sizes are nullable Ints passed through the Number overload, so a missing size
            // gives JSON null.
            put("screen_width", screenWidth)
            put("screen_height", screenHeight)
            put("system_language", systemLanguage)
            put("system_country", systemCountry)
            put("client_latitude", clientLatitude)
            put("client_longitude", clientLongitude)
            put("client_location_accuracy", clientLocationAccuracy)
            // Unlike client_location_accuracy just above, this accuracy is non-null and always
            // numeric.
            put("ip_location_accuracy", ipLocationAccuracy)
            put("torvera_id", torveraId)
            // The timestamps arrive as preformatted strings; nothing here parses or checks their
            // format.
            put("utc_event_time", utcEventTime)
            put("local_event_time", localEventTime)
            put("shared_at", sharedAt)
            put("application_uptime", applicationUptime)
        }

        // The value string, not the constant name, is what is written under platform.
        enum class Platform(val value: String) {
            APP_ANDROID("app_android"),
            APP_IOS("app_ios"),
            APP_IOS_ARABIC("app_ios_arabic"),
            WEB_DESKTOP("web_desktop"),
            WEB_MOBILE("web_mobile"),
            WEB_TABLET("web_tablet")
        }
    }

    companion object {
        fun common(
            guid: String?,
            eventTime: String,
            logTime: String,
            event: String,
            clientTime: String?,
            eventId: Long?,
            eventName: String,
            country: String,
            language: String,
            applicationId: Long,
            platform: Common.Platform,
            remoteIp: String,
            providerId: Long,
            providerUserId: Long?,
            countryAccessedFrom: String,
            userId: Long?,
            latitude: Double,
            longitude: Double,
            abSession: Double?,
            referer: String?,
            via: String?,
            ref: String?,
            appVersion: String?,
            osVersion: String?,
            uuid: String?,
            userAgent: String,
            logSeq: Long,
            enabledFeatures: String,
            enabledFeaturesClient: String?,
            screenWidth: Int?,
            screenHeight: Int?,
            systemLanguage: String?,
            systemCountry: String?,
            clientLatitude: Double?,
            clientLongitude: Double?,
            clientLocationAccuracy: Double?,
            ipLocationAccuracy: Double,
            torveraId: String?,
            utcEventTime: String,
            localEventTime: String,
            sharedAt: String,
            applicationUptime: Double?
        ): Common {
            // Arguments go in declaration order, and many neighbours share a type (String, Long,
            // Double), so swapping two of them still compiles and only shows up as mislabelled
            // data.
            return Common(
                guid, eventTime, logTime, event, clientTime, eventId, eventName, country, language, applicationId, platform, remoteIp, providerId, providerUserId, countryAccessedFrom, userId, latitude, longitude, abSession, referer, via, ref, appVersion, osVersion, uuid, userAgent, logSeq, enabledFeatures, enabledFeaturesClient, screenWidth, screenHeight, systemLanguage, systemCountry, clientLatitude, clientLongitude, clientLocationAccuracy, ipLocationAccuracy, torveraId, utcEventTime, localEventTime, sharedAt, applicationUptime
            )
        }
    }
}
