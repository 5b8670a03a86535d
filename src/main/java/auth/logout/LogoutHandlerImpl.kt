/*
 * Logs the user out and restarts the application, with only one logout running at a time. A caller
 * that finds a logout already in progress returns without restarting. Otherwise the remote logout
 * and the local cleanup each run, their failures go to the logger, and the restart follows both.
 */
package auth.logout

import cleanup.CleanUpAfterLogOutUseCase
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.logout.LogoutRepository
import app.logout.LogoutHandler
import restart.RestartApplicationHandler
import java.util.concurrent.atomic.AtomicBoolean

class LogoutHandlerImpl(
    private val logoutRepository: LogoutRepository,
    private val cleanUpAfterLogOutUseCase: CleanUpAfterLogOutUseCase,
    private val restartApplicationHandler: RestartApplicationHandler,
    private val logger: MessageErrorListener
) : LogoutHandler {

    /**
     * Set by the caller that wins compareAndSet and cleared once cleanup ends, so overlapping
     * calls are turned away.
     */
    private val loggingOut = AtomicBoolean(false)

    override suspend fun logoutAndRestartTheApplication(killProcess: Boolean) {
        val isSafeToProceed = logoutCleanup()
        if (isSafeToProceed) {
            restartApplicationHandler(killProcess = killProcess)
        } else {
            return
        }
    }

    /***
     * Returns false if a logout is already in progress.
     */
    private suspend fun logoutCleanup(): Boolean {
        // Of two concurrent callers, only one sees false here and gets true; the other returns
        // false at once.
        val isSafeToProceed = loggingOut.compareAndSet(false, true)
        if (! isSafeToProceed) {
            return isSafeToProceed
        } else {
            suspendRunCatching { logoutRepository.logout() }
                .onFailure(logger::onError)

            suspendRunCatching { cleanUpAfterLogOutUseCase() }
                .onFailure(logger::onError)

            // Cleared before the just-logged-out mark is written, so another logout may start
            // during that write.
            loggingOut.set(false)

            logoutRepository.setUserJustLoggedOut(justLoggedOut = true)
            return isSafeToProceed
        }
    }
}
