/*
 * Implements the searched-recipe item contract with every field passed through the constructor and
 * none defaulted. The type field carries the item kind, so the class does not fix it. As a plain
 * class rather than a data class, it uses identity equality.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class YourSearchedRecipesSavedDTO(
    @Json(name = "type")
    override val type: YourSearchedRecipesItemTypeDTO,
    @Json(name = "id")
    override val id: Int,
    @Json(name = "title")
    override val title: String?,
    @Json(name = "user_id")
    override val userId: Int,
    @Json(name = "image_vertical_offset")
    override val imageVerticalOffset: Float?,
    @Json(name = "image_horizontal_offset")
    override val imageHorizontalOffset: Float?,
    @Json(name = "image")
    override val image: ImageDTO?,
) : YourSearchedRecipesItemDTO
