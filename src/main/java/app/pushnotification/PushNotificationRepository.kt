/*
 * Connects notification preferences and device registration to the network APIs, converting
 * between domain types and DTOs through the two mappers. Reading and updating preferences both go
 * through NotificationPreferenceApi and return the mapped server response. Registration builds a
 * request from the device token plus every type given by the provider, then sends it through
 * MeApi. No state is kept between calls.
 */
package app.pushnotification

import com.torvera.android.entity.NotificationPreference
import com.torvera.android.entity.notification.DeviceResult
import com.torvera.android.entity.notification.NotificationPreferenceCategory
import app.mapper.NotificationPreferenceMapper
import app.mapper.PushNotificationDeviceMapper
import app.openapi.MeApi
import app.openapi.NotificationPreferenceApi

class PushNotificationRepository(
  private val meApi: MeApi,
  private val notificationPreferencesMapper: NotificationPreferenceMapper,
  private val notificationApi: NotificationPreferenceApi,
  private val deviceMapper: PushNotificationDeviceMapper,
  private val requestProvider: NotificationTypeProvider
) {

  suspend fun getNotificationPreferences(): NotificationPreference {
    val preferences = notificationApi.getNotificationPreferences()
    return notificationPreferencesMapper.mapToNotificationPreference(preferences)
  }

  suspend fun registerDevice(deviceToken: String): DeviceResult {
    val requestBody = deviceMapper.toDeviceRequestBody(deviceToken, requestProvider.getNotificationTypes())
    val deviceResponse = meApi.createDevice(requestBody)
    // Only the response mapping is guarded: an IllegalArgumentException there is rethrown with a
    // message and the original as its cause, while failures from createDevice propagate unchanged.
    return try {
      deviceMapper.toDeviceResult(deviceResponse)
    } catch (illegalArgument: IllegalArgumentException) {
      throw java.lang.IllegalArgumentException("Error while mapping notification subscription type", illegalArgument)
    }
  }

  suspend fun updateNotificationPreferences(pref: List<NotificationPreferenceCategory>): NotificationPreference {
    val preferenceDTOs = notificationPreferencesMapper.toNotificationPreferenceWrapperRequestBodyDTO(pref)
    val preferenceResponses = notificationApi.updateNotificationPreferences(preferenceDTOs)
    // The returned preferences come from the update response itself, not from a separate fetch.
    return notificationPreferencesMapper.mapToNotificationPreference(preferenceResponses)
  }

}
