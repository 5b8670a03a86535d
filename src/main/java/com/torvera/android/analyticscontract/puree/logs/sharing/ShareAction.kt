/*
 * Enumerates four kinds of shared item; the constants carry no extra data.
 */
package com.torvera.android.analyticscontract.puree.logs.sharing

enum class ShareAction {
    RECIPE, USER, TIPS, VALRILIA
}
