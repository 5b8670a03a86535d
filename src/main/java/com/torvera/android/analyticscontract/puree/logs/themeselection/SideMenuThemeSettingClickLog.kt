/*
 * A single shared instance with no payload, so its Gson output holds only the event key.
 */
package com.torvera.android.analyticscontract.puree.logs.themeselection

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
data object SideMenuThemeSettingClickLog : AnalyticsLog {

    @field:SerializedName("event")
    private val event = "side_menu.theme_setting.click"
}
