package logging

import app.crash.report.ErrorMessageListener

/** Reports an error that a screen handled to the crash reporter. */
class Logger(private val errorListener: ErrorMessageListener) {
    fun log(error: Throwable) = errorListener.onError(error)
}
