/*
 * Enumerates the reference values for AppWidgetUsedLog; serialization writes each entry's
 * @SerialName string rather than its constant name.
 */
package com.torvera.android.analyticscontract.puree.logs.appwidget

import kotlinx.serialization.SerialName

enum class EventRef {
    @SerialName("recipe_page")
    RECIPE_VIEW,

    @SerialName("login_page")
    LOGIN,

    @SerialName("inspiration_feed")
    FEED_INSPIRATION_TAB,

    @SerialName("you_tab_saved")
    SAVED_RECIPES_TAB
}
