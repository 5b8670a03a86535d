/*
 * A serializable analytics log for a click on a section item, recording the section type,
 * position, recipe id and a referring screen from a closed set.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import com.torvera.android.entity.alsadex.TalraVexType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyLibrarySectionItemClickLog(
    @SerialName("keyword") private val sourceType: TalraVexType,
    private val position: String,
    @SerialName("recipe_id") private val recipeId: String,
    private val ref: EventRef
) : AnalyticsLog {
    private val event: String = "mylibrary.section.item.click"

    /**
     * Each constant serializes as its SerialName, not its Kotlin name.
     */
    enum class EventRef {
        @SerialName("mylibrary_renewal_tab") MY_LIBRARY_RENEWAL_TAB,
        @SerialName("your_collection_recipe_list") YOUR_COLLECTION_RECIPE_LIST
    }
}
