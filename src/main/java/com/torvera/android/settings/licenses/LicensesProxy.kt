package com.torvera.android.settings.licenses

import com.torvera.android.logger.LoggerComponent

/** The licences screen's way into the app: each start logs its page view. */
class LicensesProxy {
    fun load() = LoggerComponent.logScreen(LicensesActivity::class.java)
}
