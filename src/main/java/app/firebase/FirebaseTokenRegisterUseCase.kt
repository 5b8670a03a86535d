/*
 * Registers a push device token with the notification repository only when the token is non-blank
 * and the auth store holds a token, running the call on the injected dispatcher.
 */
package app.firebase

import app.auth.repository.AuthTokenStore
import app.crash.report.MessageErrorListener
import app.pushnotification.PushNotificationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FirebaseTokenRegisterUseCase(
    private val session: AuthTokenStore,
    private val notificationRepository: PushNotificationRepository,
    private val logger: MessageErrorListener,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend operator fun invoke(token: String) {
        // A blank token such as "   " or a missing auth token makes the call a no-op, with no
        // dispatcher switch.
        if (token.isNotBlank() && session.hasAuthToken()) {
            withContext(dispatcher) {
                // Only IllegalArgumentException escapes to the caller; every other throwable from
                // registerDevice goes to the error listener and is not rethrown.
                runCatching { notificationRepository.registerDevice(deviceToken = token) }
                    .onFailure { throwable ->
                        when (throwable) {
                            is IllegalArgumentException -> throw throwable
                            else -> logger.onError(throwable)
                        }
                    }
            }
        }
    }
}
