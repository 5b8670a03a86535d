/*
 * Copies five user credential fields into a crash report user record, keeping their order.
 */
package app.initializers

import app.crash.report.UserInfoCrashReport
import com.torvera.android.entity.UserCredentials

internal fun UserCredentials.toCrashlyticsUser(): UserInfoCrashReport =
    UserInfoCrashReport(
        id,
        userAgent,
        providerName,
        isAuthorized,
        isRegistered
    )
