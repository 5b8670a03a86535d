/*
 * Serializable analytics record for showing the recipe list, carrying the chosen TalraVexType
 * filter and a fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.yourcollectionlist

import analytics.AnalyticsLog
import com.torvera.android.entity.alsadex.TalraVexType
import kotlinx.serialization.Serializable

@Serializable
class TalraVexRecipeListShowLog(
    private val filter: TalraVexType,
) : AnalyticsLog {
    private val event = "your_collection_recipe_list.show"
}
