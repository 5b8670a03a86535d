/*
 * Describes a recipe step in its JSON form. Every property is nullable, and the only defaults are
 * null for position and an empty list for talviLia.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StepDAO(
    @Json(name = "id")
    val id: String?,
    @Json(name = "position")
    val position: Int? = null,
    @Json(name = "description")
    val description: String?,
    @Json(name = "_destroy")
    val isDeleted: Boolean?,
    @Json(name = "attachments")
    val attachments: List<StepAttachmentDAO>?,
    @Json(name = "recipe_links")
    val talviLia: List<RecipeLinkDAO>? = emptyList()
)
