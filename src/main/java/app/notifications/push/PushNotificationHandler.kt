/*
 * Callback contract for push messages. Each method has an empty default, so implementers override
 * only what they need.
 */
package app.notifications.push

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

interface PushNotificationHandler {
    fun onMessageReceived(context: Context, remoteMessage: RemoteMessage?) {}
    fun onMessageShown(context: Context, remoteMessage: RemoteMessage) {}
    fun onMessageDelivered(context: Context, remoteMessage: RemoteMessage) {}
}
