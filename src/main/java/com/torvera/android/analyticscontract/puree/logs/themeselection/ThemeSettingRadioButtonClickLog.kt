/*
 * Defines a kotlinx-serializable theme-setting click log that holds one keyword.
 */
package com.torvera.android.analyticscontract.puree.logs.themeselection

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
data class ThemeSettingRadioButtonClickLog(
    private val keyword: String,
) : AnalyticsLog {
    /**
     * Fixed event name, keyed by its property name.
     */
    private val event: String = "theme_setting.radio_button.click"
}
