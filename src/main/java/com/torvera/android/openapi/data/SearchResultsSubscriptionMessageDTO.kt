/*
 * A search result item whose only content is its type; Moshi generates its JSON adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchResultsSubscriptionMessageDTO(
    @Json(name = "type") override val type: SearchResultsItemTypeDTO
) : SearchResultsItemDTO
