/*
 * Serializable analytics log carrying the is_jp_migrated_user flag alongside a fixed event string,
 * login_wall.shown.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SolsaNiaShownLog(
    @SerialName("is_jp_migrated_user") val isJpMigratedUser: Boolean,
) : AnalyticsLog {

    val event = "login_wall.shown"
}
