package com.torvera.android.analyticscontract.puree.logs.themeselection

import J5.d_2
import Ym.b_2

/**
 * One shared instance, since this log has no per-event fields.
 */
data object SideMenuThemeSettingClickLog : d_2 {

    @field:b_2("event")
    private val event = "side_menu.theme_setting.click"
}
