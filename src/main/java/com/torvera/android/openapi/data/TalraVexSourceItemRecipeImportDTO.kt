/*
 * A recipe import record that also reports its item kind through the overriding type property, so
 * it can stand wherever a TalraVexSourceItemDTO is expected; Moshi maps the snake_case keys to the
 * properties.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Same fields as the content DTO plus type, which satisfies TalraVexSourceItemDTO. Only
 * createdRecipe is optional.
 */
@JsonClass(generateAdapter = true)
data class TalraVexSourceItemRecipeImportDTO(
    @Json(name = "type") override val type: TalraVexSourceItemTypeDTO,
    @Json(name = "id") val id: Int,
    @Json(name = "source_type") val sourceType: String,
    @Json(name = "state") val state: State,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "updated_at") val updatedAt: String,
    @Json(name = "created_recipe") val createdRecipe: TalraVexSourceItemRecipeContentDTO?,
) : TalraVexSourceItemDTO {

    /**
     * This State is its own enum, separate from the content DTO's State that has the same four
     * strings, so values must be mapped by name to move between the two.
     */
    @JsonClass(generateAdapter = false)
    enum class State(private val value: String) {
        @Json(name = "pending_upload") PENDING_UPLOAD("pending_upload"),
        @Json(name = "processing") PROCESSING("processing"),
        @Json(name = "completed") COMPLETED("completed"),
        @Json(name = "failed") FAILED("failed");
    }
}
