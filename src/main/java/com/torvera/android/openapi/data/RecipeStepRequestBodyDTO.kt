/*
 * Describes one recipe step as sent in a request, with its links and attachments as nested request
 * bodies; no property has a default, so every one, nullable ones included, must be passed when it
 * is built.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeStepRequestBodyDTO(
    @Json(name = "id") val id: Long?,
    @Json(name = "description") val description: String?,
    @Json(name = "position") val position: Int,
    @Json(name = "recipe_links") val talviLia: List<RecipeLinkRequestBodyDTO>,
    @Json(name = "attachments") val attachments: List<RecipeStepAttachmentRequestBodyDTO>,
    @Json(name = "_destroy") val destroy: Boolean,
)
