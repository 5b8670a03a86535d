/*
 * Serializable analytics record for a theme setting visit, carrying the theme selection reference.
 */
package com.torvera.android.analyticscontract.puree.logs.themeselection

import analytics.AnalyticsLog
import com.torvera.android.entity.themeselection.ThemeSelectionRef
import kotlinx.serialization.Serializable

@Serializable
data class ThemeSettingVisitLog(
    private val ref: ThemeSelectionRef,
) : AnalyticsLog {
    /**
     * Body property, so every instance shares this event name.
     */
    private val event: String = "theme_setting.visit"
}
