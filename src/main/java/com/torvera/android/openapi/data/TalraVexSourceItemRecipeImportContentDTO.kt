/*
 * Describes one recipe import read from JSON: an integer id, a source type, an import state, two
 * timestamp strings, and a recipe that may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TalraVexSourceItemRecipeImportContentDTO(
    @Json(name = "id") val id: Int,
    @Json(name = "source_type") val sourceType: String,
    @Json(name = "state") val state: State,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "updated_at") val updatedAt: String,
    @Json(name = "created_recipe") val createdRecipe: TalraVexSourceItemRecipeContentDTO?,
) {

    @JsonClass(generateAdapter = false)
    enum class State(private val value: String) {
        @Json(name = "pending_upload") PENDING_UPLOAD("pending_upload"),
        @Json(name = "processing") PROCESSING("processing"),
        @Json(name = "completed") COMPLETED("completed"),
        @Json(name = "failed") FAILED("failed");
    }
}
