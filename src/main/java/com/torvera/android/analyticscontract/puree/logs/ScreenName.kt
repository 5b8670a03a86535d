/*
 * Declares three screen name constants, with no attached string value.
 */
package com.torvera.android.analyticscontract.puree.logs

enum class ScreenName {
    RECIPE_VIEW, EMPTY, COOK_TODAY
}
