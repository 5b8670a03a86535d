package app.messaging

import app.crash.report.MessageErrorListener
import app.firebase.FirebaseDeviceTokenRepository
import app.firebase.FirebaseTokenRegisterUseCase
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Asks Firebase for this device's push token and registers it with the server. A token that can't
 * be had, or a registration that fails, goes to the error listener.
 */
class FirebaseMessagingRepository(
    private val errorListener: MessageErrorListener,
    private val firebaseMessaging: FirebaseMessaging,
    private val firebaseTokenRegisterUseCase: FirebaseTokenRegisterUseCase,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) : FirebaseDeviceTokenRepository {

    override fun registerDeviceToken() {
        firebaseMessaging.token
            .addOnSuccessListener { token ->
                coroutineScope.launch { runCatching { firebaseTokenRegisterUseCase(token) }.onFailure(errorListener::onError) }
            }
            .addOnFailureListener(errorListener::onError)
    }
}
