/*
 * Content of one message: a required "text" string and a required "image_ids" string list, held in
 * imageIds.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaldaTiaChatV2RequestBodyMessagesInnerContentDTO(
    @param:Json(name = "text")
    val text: String,
    @param:Json(name = "image_ids")
    val imageIds: List<String>
)
