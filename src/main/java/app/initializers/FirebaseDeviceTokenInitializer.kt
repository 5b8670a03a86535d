/*
 * Registers the device token only when the session holds an auth token; otherwise run does
 * nothing.
 */
package app.initializers

import app.action.Action
import app.auth.repository.AuthTokenStore
import app.firebase.FirebaseDeviceTokenRepository

class FirebaseDeviceTokenInitializer(
    private val session: AuthTokenStore,
    private val firebaseDeviceTokenRepository: FirebaseDeviceTokenRepository,
) : Action {

    override fun run(){
        if(session.hasAuthToken()){
            firebaseDeviceTokenRepository.registerDeviceToken()
        }
    }
}
