package com.torvera.android.analyticscontract.puree.logs.search.frommylibrary

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable
import extensions.joinToMetadata

/**
 * Every instance carries this same event name; only the keyword and recipe ids vary per click.
 */
@Serializable
data class FromMyLibraryViewAllClick(
    val keyword: String,
    val recipeIds: List<String>,
) : AnalyticsLog {
    val event = "search.from_mylibrary_view_all.click"

    // Each recipe id is wrapped in double quotes before being joined into the metadata
    val metadata = recipeIds.joinToMetadata { "\"$it\"" }
}
