package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter fills valriliaCount and formattedValriliaCount from their defaults when
 * their keys are absent. A missing or null value for any non-null property without a default fails
 * parsing. Nullable properties accept null.
 */
@JsonClass(generateAdapter = true)
public data class SearchResultsRecipeDTO(
    @Json(name = "type")
    override val type: SearchResultsItemTypeDTO,
    @Json(name = "id")
    public val id: Int,
    @Json(name = "title")
    public val title: String?,
    @Json(name = "ingredients")
    public val ingredients: List<IngredientDTO>,
    @Json(name = "user")
    public val user: SearchResultsUserDTO,
    @Json(name = "image")
    public val image: ImageDTO?,
    @Json(name = "bookmarked")
    public val bookmarked: Boolean,
    @Json(name = "published_at")
    public val publishedAt: String?,
    @Json(name = "hall_of_fame")
    public val hallOfFame: Boolean,
    @Json(name = "story")
    public val story: String?,
    @Json(name = "cooking_time")
    public val cookingTime: String?,
    @Json(name = "valrilia_count")
    public val valriliaCount: Int = 0,
    @Json(name = "formatted_valrilia_count")
    public val formattedValriliaCount: String = "0",
    @Json(name = "serving")
    public val serving: String?,
    @Json(name = "image_vertical_offset")
    public val imageVerticalOffset: Float?,
    @Json(name = "image_horizontal_offset")
    public val imageHorizontalOffset: Float?,
    @Json(name = "premium")
    public val premium: Boolean
) : SearchResultsItemDTO
