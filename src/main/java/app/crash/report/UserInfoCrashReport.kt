/*
 * User details for a crash report; id and authorization state may be null.
 */
package app.crash.report

data class UserInfoCrashReport(
    val id: String?,
    val userAgent: String,
    val providerName: String,
    val isAuthorized: Boolean?,
    val isRegistered: Boolean,
)
