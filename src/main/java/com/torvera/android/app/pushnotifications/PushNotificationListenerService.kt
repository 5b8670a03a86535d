/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is handed synchronously to a
 * PushMessageProcessor together with this service. Each new token is registered asynchronously
 * through a use case resolved lazily from Koin.
 */
package com.torvera.android.app.pushnotifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.notifications.push.PushMessageProcessor
import app.firebase.FirebaseTokenRegisterUseCase

/**
 * SupervisorJob keeps one failed token registration from cancelling the scope for later tokens,
 * and Dispatchers.Default keeps that work off the main thread.
 */
class PushNotificationListenerService constructor(
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) : FirebaseMessagingService() {

    private val notificationHandler by inject<PushMessageProcessor>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val tokenRepository by inject<FirebaseTokenRegisterUseCase>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onMessageReceived(message: RemoteMessage) {
        notificationHandler.handleMessage(this, message)
    }

    override fun onNewToken(token: String) {
        coroutineScope.launch { tokenRepository(token) }
    }
}
