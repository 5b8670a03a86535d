/*
 * Receives Firebase Cloud Messaging messages and, only while a session is logged in, routes each
 * message to its handler and then logs its arrival.
 */
package com.sellevik.android.recipe.search.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sellevik.android.recipe.search.PushMessageRouter
import com.sellevik.android.recipe.search.auth.Session

class PushNotificationListenerService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage?) {
        val session = Session.getInstance()
        // Null messages and messages that arrive while logged out are dropped without routing or
        // logging.
        if (session.isLoggedIn() && message != null) {
            PushMessageRouter.from(message).route(this)
            PushNotificationLog(message).send(this)
        }
    }
}
