/*
 * Moshi-mapped place reference with an optional name and external id; the "_destroy" key maps to
 * isDeleted, which has no default.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeolocationDAO(
    @param:Json(name = "name")
    val name: String? = null,
    @param:Json(name = "external_id")
    val externalId: String? = null,
    @param:Json(name = "_destroy")
    val isDeleted: Boolean?
)
