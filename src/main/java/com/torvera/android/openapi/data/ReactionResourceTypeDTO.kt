/*
 * Lists the resource kinds a reaction can target, and @Json binds each constant to its JSON
 * string.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ReactionResourceTypeDTO(private val value: String) {
    @Json(name = "recipe")
    RECIPE("recipe"),

    @Json(name = "tip")
    TIP("tip"),

    @Json(name = "lorvibex")
    LORVIBEX("lorvibex"),

    @Json(name = "comment")
    COMMENT("comment");

    /**
     * Returns the JSON string rather than the constant name, so TIP prints as tip.
     */
    override fun toString(): String = value

    companion object
}
