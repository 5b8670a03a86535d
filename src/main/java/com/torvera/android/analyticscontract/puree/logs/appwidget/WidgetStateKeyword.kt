/*
 * Lists the widget states reported in AppWidgetUsedLog; each entry serializes as its @SerialName
 * text, so renaming a constant leaves the logged string unchanged.
 */
package com.torvera.android.analyticscontract.puree.logs.appwidget

import kotlinx.serialization.SerialName

enum class WidgetStateKeyword {
    @SerialName("not logged in")
    UNAUTHORIZED_USER_STATE,

    @SerialName("no saved recipes")
    ZERO_SAVED_RECIPE_STATE,

    @SerialName("less than 3 saved recipes")
    LESS_THAN_THREE_SAVED_RECIPES_STATE,

    @SerialName("more than 3 saved recipes")
    SAVED_RECIPES_STATE
}
