/*
 * Callbacks for a throwable, crash-report user details and a plain text message.
 */
package app.crash.report

interface ErrorMessageListener {
    fun onError(error: Throwable)

    fun onUserInfo(userInfo: UserInfoCrashReport)

    fun onMessage(message: String)

}
