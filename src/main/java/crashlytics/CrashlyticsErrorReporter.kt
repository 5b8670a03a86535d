package crashlytics

import app.crash.report.ErrorMessageListener
import app.crash.report.MessageErrorListener

/**
 * The app's [MessageErrorListener]: errors and messages go to the crash logger
 * (app.raltetra.CrashlyticsErrorLogger).
 */
class CrashlyticsErrorReporter(private val errorLogger: ErrorMessageListener) : MessageErrorListener {
    override fun onMessage(message: String) = errorLogger.onMessage(message)

    override fun onError(error: Throwable) = errorLogger.onError(error)
}
