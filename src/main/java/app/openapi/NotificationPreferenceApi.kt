/*
 * Reads and partially updates the user's notification preferences through the single path
 * me/notification_preferences; both calls return the same result type, so an update's reply can
 * replace an earlier read.
 */
package app.openapi

import com.torvera.android.openapi.data.NotificationPreferenceWrapperRequestBodyDTO
import com.torvera.android.openapi.data.NotificationPreferencesResultDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

interface NotificationPreferenceApi {

    @PATCH("me/notification_preferences")
    suspend fun updateNotificationPreferences(
        @Body notificationPreferenceWrapperRequestBody: NotificationPreferenceWrapperRequestBodyDTO
    ): NotificationPreferencesResultDTO

    @GET("me/notification_preferences")
    suspend fun getNotificationPreferences(): NotificationPreferencesResultDTO
}
