/*
 * Turns the app config into an UpdateStatus: a supported app version gives PendingCheck and an
 * unsupported one gives ShowSupportStatus. If loading the config fails, the error goes to the
 * logger and the result is UpToDateStatus.
 */
package home.appsupport

import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.repository.appconfig.AppConfigRepository
import app.support.UpdateStatus
import com.torvera.android.entity.ApplicationConfig

internal class CheckAppSupportUseCase(
    private val appConfigRepository: AppConfigRepository,
    private val logger: MessageErrorListener,
) {

    suspend operator fun invoke(): UpdateStatus {
        // Failures are caught into a Result instead of propagating to the caller.
        return suspendRunCatching { appConfigRepository.getAppConfig() }
            .onFailure(logger::onError)
            .getOrNull()
            ?.let { appConfig ->
                appConfig.toAppSupportState()
            }
            ?: run {
                UpdateStatus.UpToDateStatus
            }
    }

    private fun ApplicationConfig.toAppSupportState(): UpdateStatus {
        return if (this.isAppVersionSupported) {
            UpdateStatus.PendingCheck
        } else {
            UpdateStatus.ShowSupportStatus
        }
    }

}
