/*
 * Decorates each JSON log event with timestamps, app version, OS SDK level, a fresh random UUID,
 * user id, registration status and seconds since this enricher was created. The added fields are
 * merged over the incoming log, so they replace any keys of the same name.
 */
package app.analytics

import android.os.Build
import torvera.device.DeviceInfo
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import logging.LogDecorator
import time.TimeStamps
import usercredentials.UserCredentialsProvider

/**
 * Adds the appInfo and personal information to all Log Events.
 */
class LogEventEnricher(
   private val appInfoRepository: DeviceInfo,
   private val credentialsTrackersRepository: UserCredentialsProvider) : LogDecorator {

    /**
     * Captured once at construction, so uptime is measured from here; 2500 ms later, uptimeSeconds
     * gives 2.5.
     */
    private val startTimeMillis = System.currentTimeMillis()

    private fun uptimeSeconds() : Float {
        return (System.currentTimeMillis() - startTimeMillis) / 1000f
    }

    override fun decorate(
        log: JsonObject
    ): JsonObject {
        val jsonObject = buildJsonObject {
            put("timestamp", TimeStamps.currentTimestamp())
            put("local_event_time", TimeStamps.localEventTime())
            put("app_version", appInfoRepository.versionName)
            put("os_version", Build.VERSION.SDK_INT.toString())
            put("uuid", UUID.randomUUID().toString())
            put("user_id", credentialsTrackersRepository.buildUserCredentials().id)
            // Credentials are built a second time here, so the id and the registered flag come
            // from separate calls.
            put("registered", credentialsTrackersRepository.buildUserCredentials().isRegistered)
            put("application_uptime", uptimeSeconds())
        }

        // Enriched fields take precedence over the ones already in the log
        return JsonObject(log + jsonObject)
    }
}
