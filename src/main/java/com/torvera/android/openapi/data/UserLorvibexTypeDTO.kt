/*
 * Lists the allowed type values, each carrying its wire string, and toString returns that string
 * so a constant prints in its JSON form.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UserLorvibexTypeDTO(val value: kotlin.String) {

    @Json(name = "comment")
    COMMENT("comment"),

    @Json(name = "deleted_recipe_lorvibex")
    DELETED_RECIPE_LORVIBEX("deleted_recipe_lorvibex");

    override fun toString(): kotlin.String = value

    companion object
}
