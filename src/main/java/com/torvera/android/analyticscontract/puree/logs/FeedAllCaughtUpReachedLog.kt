/*
 * Serializable analytics log for a feed position; the find method enum is turned into a string at
 * construction, and only that string is written.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.torvera.android.entity.LegacyFindMethod
import findmethod.toAnalyticsValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class FeedAllCaughtUpReachedLog(
    val position: Int,
    // Not serialized; only used to derive the default find_method value.
    @Transient
    val findMethod: LegacyFindMethod = LegacyFindMethod.UNKNOWN,
    val event: String = "feed.all_caught_up",
    @SerialName("find_method")
    val findMethodString: String = findMethod.toAnalyticsValue(),
) : AnalyticsLog
