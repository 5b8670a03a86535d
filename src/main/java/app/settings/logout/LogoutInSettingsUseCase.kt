/*
 * Clears the stored user name, then logs out and restarts the application with the process killed;
 * any failure is passed to the error listener.
 */
package app.settings.logout

import app.logout.LogoutHandler
import app.coroutines.suspendRunCatching
import storage.KeyValueStore
import app.crash.report.MessageErrorListener

class LogoutInSettingsUseCase(
    private val logoutHandler: LogoutHandler,
    private val jpCredentialsRepository: KeyValueStore,
    private val logger: MessageErrorListener
) {

    suspend operator fun invoke() {
        suspendRunCatching {
            jpCredentialsRepository.setUserName(null)
            logoutHandler.logoutAndRestartTheApplication(killProcess = true)
        }.onFailure(logger::onError)
    }

}
