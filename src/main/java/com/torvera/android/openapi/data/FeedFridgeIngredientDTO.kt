/*
 * Holds a fridge ingredient feed item: id and type satisfy FeedItemExtraDTO, alongside a required
 * name and an ImageDTO image.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedFridgeIngredientDTO(
    @Json(name = "id")
    override val id: Long,
    @Json(name = "type")
    override val type: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "image")
    val image: com.torvera.android.openapi.data.ImageDTO
) : FeedItemExtraDTO
