package app.initializers

import app.crash.report.UserInfo
import com.torvera.android.entity.UserCredentials

/**
 * Arguments are positional, so their order must match UserInfo's constructor.
 */
internal fun UserCredentials.toCrashlyticsUser(): UserInfo =
    UserInfo(
        id,
        userAgent,
        providerName,
        isAuthorized,
        isRegistered
    )
