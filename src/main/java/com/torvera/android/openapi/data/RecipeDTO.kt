/*
 * Describes a recipe as the API returns it, for Moshi to decode into one immutable object. The
 * generated adapter maps each snake_case key to a property, decodes nested objects and lists
 * through their own DTO adapters, and reads type through the built-in enum adapter. Decoding fails
 * if a non-null field without a default is missing or null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

/**
 * A default applies only when its key is absent: a payload without bookmarks_count yields 0, but
 * "bookmarks_count": null fails because the property is non-nullable. href is decoded by whatever
 * URI adapter the Moshi instance supplies.
 */
@JsonClass(generateAdapter = true)
data class RecipeDTO(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String?,
    @Json(name = "story") val story: String?,
    @Json(name = "serving") val serving: String?,
    @Json(name = "serving_converter") val servingConverter: QuantityConverterDTO?,
    @Json(name = "cooking_time") val cookingTime: String?,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "updated_at") val updatedAt: String,
    @Json(name = "published_at") val publishedAt: String?,
    @Json(name = "href") val href: URI,
    @Json(name = "edited_at") val editedAt: String,
    @Json(name = "bookmarks_count") val bookmarksCount: Int = 0,
    @Json(name = "view_count") val viewCount: Int?,
    @Json(name = "feedbacks_count") val feedbacksCount: Int = 0,
    @Json(name = "image_vertical_offset") val imageVerticalOffset: Float?,
    @Json(name = "image_horizontal_offset") val imageHorizontalOffset: Float?,
    @Json(name = "valrilia_count") val valriliaCount: Int = 0,
    @Json(name = "formatted_valrilia_count") val formattedValriliaCount: String = "0",
    @Json(name = "steps") val steps: List<StepDTO>,
    @Json(name = "ingredients") val ingredients: List<IngredientDTO>,
    @Json(name = "user") val user: UserDTO,
    @Json(name = "image") val image: ImageDTO?,
    @Json(name = "origin") val origin: GeolocationDTO?,
    @Json(name = "advice") val advice: String?,
    @Json(name = "mentions") val mentions: List<MentionDTO>,
    @Json(name = "original_copy") val originalCopy: Int?,
    @Json(name = "hall_of_fame") val hallOfFame: Boolean,
    @Json(name = "comments_count") val commentsCount: Int = 0,
    @Json(name = "search_category_keywords") val searchCategoryKeywords: List<SearchCategoryKeywordDTO>,
    @Json(name = "recipe_categories") val recipeCategories: List<RecipeCategoryDTO>,
    @Json(name = "country") val country: String,
    @Json(name = "language") val language: String,
    @Json(name = "premium") val premium: Boolean,
    @Json(name = "type") val type: Type,
) {
    // Moshi's standard enum adapter matches the JSON string against each constant's @Json name, so
    // any other type string makes decoding fail; value repeats that same name.
    @Suppress("unused")
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {

        @Json(name = "recipe")
        RECIPE("recipe"),

        @Json(name = "recipe_with_featured_reactions")
        RECIPE_WITH_FEATURED_REACTIONS("recipe_with_featured_reactions")
    }
}
