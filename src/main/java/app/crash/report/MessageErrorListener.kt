/*
 * Callbacks for a text message and a throwable, with no user-details callback.
 */
package app.crash.report

interface MessageErrorListener {
    fun onMessage(message: String)

    fun onError(error: Throwable)
}
