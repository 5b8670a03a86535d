/*
 * Holds the request form of a recipe link: a nullable id, nullable target recipe and tip ids, and
 * a required _destroy flag.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecipeLinkRequestBodyDTO(
    @Json(name = "id") public val id: Int?,
    @Json(name = "target_recipe_id") public val targetRecipeId: Int?,
    @Json(name = "target_tip_id") public val targetTipId: Int?,
    @Json(name = "_destroy") public val destroy: Boolean
)
