/*
 * Supplies every PushNotificationTypeDTO enum entry as the notification types to request.
 */
package app.pushnotification

import com.torvera.android.openapi.data.PushNotificationTypeDTO

class NotificationTypeProvider {

  fun getNotificationTypes(): List<PushNotificationTypeDTO> {
    return PushNotificationTypeDTO.entries
  }
}
