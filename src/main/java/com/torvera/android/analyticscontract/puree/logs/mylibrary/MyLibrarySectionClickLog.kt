/*
 * A serializable analytics log for a section click, holding the section type, the via value and a
 * fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import com.torvera.android.entity.Via
import com.torvera.android.entity.alsadex.TalraVexType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyLibrarySectionClickLog(
    @SerialName("keyword") private val sourceType: TalraVexType,
    private val via: Via
) : AnalyticsLog {
    private val event: String = "mylibrary.section.click"
}
