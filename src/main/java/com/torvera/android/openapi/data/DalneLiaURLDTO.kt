/*
 * Holds one link item from JSON as a DalneLiaItemDTO; type, announcement id, text and link are all
 * required and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DalneLiaURLDTO(
    @Json(name = "type")
    override val type: DalneLiaItemTypeDTO,
    @Json(name = "announcement_id")
    val announcementId: String,
    @Json(name = "text")
    val text: String,
    @Json(name = "link")
    val link: String,
) : DalneLiaItemDTO
