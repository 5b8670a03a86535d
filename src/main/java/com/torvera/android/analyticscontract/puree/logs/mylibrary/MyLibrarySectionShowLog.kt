/*
 * Defines a serializable analytics log for a shown section, with the source type written under the
 * JSON key "keyword".
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import com.torvera.android.entity.alsadex.TalraVexType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class MyLibrarySectionShowLog(@SerialName("keyword") val sourceType: TalraVexType, @Transient val recipeIds: List<String> = emptyList()) : AnalyticsLog {

    val event = "mylibrary.section.show"
}
