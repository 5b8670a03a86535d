/*
 * Lists the ref values; each constant's @SerialName sets the string it serializes as.
 */
package com.torvera.android.analyticscontract.puree.logs.search.latestpublished

import kotlinx.serialization.SerialName

enum class LatestPublishedRecipesRef {
    @SerialName("search_tab") SEARCH_TAB,
    @SerialName("latest_published_recipes") LATEST_PUBLISHED_RECIPES;
}
