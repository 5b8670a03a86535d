package app.notifications.push

import analytics.Analytics
import android.content.Context
import com.google.firebase.messaging.RemoteMessage

class PushMessageProcessor(
    private val pushNotificationHandlerDispatcher: PushNotificationRouter,
    private val analytics: Analytics
) {

    /**
     * Dispatches a message to registered handlers.
     *
     * @param message the [RemoteMessage] message received
     */
    fun handleMessage(context: Context, message: RemoteMessage?) {
        // Handlers are selected and told of receipt even for a null message, so work like badge
        // updates still runs.
        val handler = pushNotificationHandlerDispatcher.selectHandler(message)
        handler.onMessageReceived(context, message)
        if (message == null) {
            return
        }

        val title = message.getTitle()
        val body = message.getBody()

        // only render the message if it has either a title or a body.
        if (title.isNullOrEmpty() && body.isNullOrEmpty()) {
            return
        }

        // Tracked before the mute check, so muted messages still log delivery and reach
        // onMessageShown.
        analytics.track(message.toDeliveredLog())
        handler.onMessageShown(context, message)
        // if the user is in mute mode, do not deliver the message.
        if (message.isMuted()) {
            return
        }
        handler.onMessageDelivered(context, message)
    }
}
