/*
 * Holds one image record as read from or written to JSON; every field is optional and null by
 * default.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses the generated ImageDAOJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class ImageDAO(
    @Json(name = "id") public val id: String? = null,
    @Json(name = "url") public val url: String? = null,
    @Json(name = "uri") public val uri: String? = null,
    @Json(name = "should_load_from_local") public val shouldLoadFromLocal: Boolean? = null,
    @Json(name = "_destroy") public val isDeleted: Boolean? = null,
)
