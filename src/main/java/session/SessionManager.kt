/*
 * Sends pending reports through a SharedSessionRepository, but only when its execute check returns
 * true.
 */
package session

import repository.SharedSessionRepository

object SessionManager {
    lateinit var sharedSessionRepository: SharedSessionRepository

    @JvmStatic
    fun sendPendingReports() {
        try {
            // The property can be assigned beforehand; otherwise the shared instance is fetched on
            // the first call.
            if (::sharedSessionRepository.isInitialized.not()) {
                sharedSessionRepository = SharedSessionRepository.instance
            }
            if (sharedSessionRepository.execute()) {
                sharedSessionRepository.send()
            }
        } catch (e: Exception) {
            // Failures are deliberately ignored.
        }
    }
}
