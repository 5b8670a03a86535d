/*
 * Declares the JSON shape shared by searched-recipe items: type, id and user_id are non-null,
 * while title, both image offsets and image may be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json

interface YourSearchedRecipesItemDTO {
    @Json(name = "type")
    val type: YourSearchedRecipesItemTypeDTO

    @Json(name = "id")
    val id: Int

    @Json(name = "title")
    val title: String?

    @Json(name = "user_id")
    val userId: Int

    @Json(name = "image_vertical_offset")
    val imageVerticalOffset: Float?

    @Json(name = "image_horizontal_offset")
    val imageHorizontalOffset: Float?

    @Json(name = "image")
    val image: ImageDTO?
}
