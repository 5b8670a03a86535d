/*
 * Holds a moderation inbox entry: a required type, numeric id and creation timestamp, plus
 * optional body text, moderation snippet, recipe and user, any of which may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InboxItemModerationMessageDTO(
    @Json(name = "type")
    override val type: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "body")
    val body: String?,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "snippet")
    val snippet: ModerationSnippetDTO?,
    @Json(name = "recipe")
    val recipe: RecipeDTO?,
    @Json(name = "user")
    val user: UserDTO?,
) : InboxItemExtraDTO
