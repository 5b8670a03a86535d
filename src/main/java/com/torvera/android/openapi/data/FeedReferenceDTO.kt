/*
 * Holds a feed reference's numeric id and type string, implementing FeedItemExtraDTO's two
 * properties.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeedReferenceDTO(
    @Json(name = "id")
    override val id: Long,
    @Json(name = "type")
    override val type: String
) : FeedItemExtraDTO
