/*
 * Builds the device registration body sent with a push token, and maps the server's device result
 * back into an entity. The mapper keeps no state between calls.
 */
package app.mapper

import com.torvera.android.entity.notification.DeviceResult
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.torvera.android.openapi.data.ChimeNotificationTypeDTO
import com.torvera.android.openapi.data.DeviceRequestBodyDTO
import com.torvera.android.openapi.data.DeviceRequestBodyWrapperDTO
import com.torvera.android.openapi.data.DeviceResultDTO
import com.torvera.android.openapi.data.PushNotificationTypeDTO

class PushNotificationDeviceMapper {
    /**
     * App-badge subscriptions always list every ChimeNotificationTypeDTO value, while push
     * subscriptions are only the ones passed in. The platform is fixed to ANDROID and the app
     * version is null.
     */
    fun toDeviceRequestBody(
        deviceToken: String,
        subscriptionsToRequest: List<PushNotificationTypeDTO>,
    ) = DeviceRequestBodyWrapperDTO(
        device = DeviceRequestBodyDTO(
            token = deviceToken,
            platform = DeviceRequestBodyDTO.Platform.ANDROID,
            appVersion = null,
            appBadgeSubscriptions = ChimeNotificationTypeDTO.values().toList(),
            pushNotificationSubscriptions = subscriptionsToRequest,
        ),
    )

    /**
     * Values that match no NotificationSubscriptionType are dropped, so the entity can list fewer
     * types than the response. Duplicate values are kept.
     */
    fun toDeviceResult(resultDTO: DeviceResultDTO) = DeviceResult(
        token = resultDTO.result.token,
        pushNotificationSubscriptions = resultDTO.result.pushNotificationSubscriptions.mapNotNull { subscriptionValue ->
            NotificationSubscriptionType.entries.find { it.value == subscriptionValue }
        },
    )
}
