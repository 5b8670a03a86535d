package app.firebase

/**
 * Registers this device's push token with the server for the signed-in user, after a sign-in or a
 * session migration.
 */
interface FirebaseDeviceTokenRepository {
    fun registerDeviceToken()
}
