/*
 * Defines the serializable analytics log for a click in the library list, carrying keyword, recipe
 * id, position, filter, sort and an optional referring screen; sort is written under the key
 * "order".
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyLibraryLorvibexListClickLog(
    val keyword: String,
    @SerialName("recipe_id") val recipeId: String,
    val position: Int,
    val filter: String,
    @SerialName("order") val sort: String,
    val ref: EventRef? = null,
) : AnalyticsLog {
    /**
     * Fixed for every instance; callers cannot set it.
     */
    val event: String = "mylibrary.lorvibex_list.click"

    enum class EventRef {
        @SerialName("mylibrary_tab")
        MY_LIBRARY_TAB,

        @SerialName("mylibrary_renewal_tab")
        MY_LIBRARY_RENEWAL_TAB,

        @SerialName("search_tab")
        SEARCH_TAB,

        /**
         * The filter-click log spells this constant MYLIBRARY_SEARCH_HISTORY, but both serialize
         * to the same string.
         */
        @SerialName("mylibrary_search_history")
        MY_LIBRARY_SEARCH_HISTORY
    }
}
