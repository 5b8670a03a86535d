/*
 * Holds one authored entry of the searched-recipes list. Its generated adapter requires type, id
 * and user_id, and lets the other four fields be null or absent.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class YourSearchedRecipesAuthoredDTO(
    @Json(name = "type") override val type: YourSearchedRecipesItemTypeDTO,
    @Json(name = "id") override val id: Int,
    @Json(name = "title") override val title: String?,
    @Json(name = "user_id") override val userId: Int,
    @Json(name = "image_vertical_offset") override val imageVerticalOffset: Float?,
    @Json(name = "image_horizontal_offset") override val imageHorizontalOffset: Float?,
    @Json(name = "image") override val image: ImageDTO?,
) : YourSearchedRecipesItemDTO
