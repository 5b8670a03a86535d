/*
 * Holds a translated recipe decoded from JSON by a Moshi-generated adapter, with each snake_case
 * key mapped to a camelCase property through @Json. Nested objects and lists are decoded by their
 * own DTO adapters, so a malformed step, ingredient, user or other nested element makes parsing of
 * the whole recipe fail. The nested Type enum limits the payload's type field to one accepted
 * value.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

/**
 * Moshi generates this adapter at build time. A missing key for a non-null property without a
 * default, such as id, href or steps, fails parsing. Absent count keys become 0 and
 * formatted_valrilia_count becomes "0", but an explicit null still fails. Nullable properties
 * become null when absent.
 */
@JsonClass(generateAdapter = true)
data class TranslatedRecipeDTO(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String?,
    @Json(name = "story")
    val story: String?,
    @Json(name = "serving")
    val serving: String?,
    @Json(name = "serving_converter")
    val servingConverter: QuantityConverterDTO?,
    @Json(name = "cooking_time")
    val cookingTime: String?,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "updated_at")
    val updatedAt: String,
    @Json(name = "published_at")
    val publishedAt: String?,
    @Json(name = "href")
    val href: URI,
    @Json(name = "edited_at")
    val editedAt: String,
    @Json(name = "bookmarks_count")
    val bookmarksCount: Int = 0,
    @Json(name = "view_count")
    val viewCount: Int?,
    @Json(name = "feedbacks_count")
    val feedbacksCount: Int = 0,
    @Json(name = "image_vertical_offset")
    val imageVerticalOffset: Float?,
    @Json(name = "image_horizontal_offset")
    val imageHorizontalOffset: Float?,
    @Json(name = "valrilia_count")
    val valriliaCount: Int = 0,
    @Json(name = "formatted_valrilia_count")
    val formattedValriliaCount: String = "0",
    @Json(name = "steps")
    val steps: List<StepDTO>,
    @Json(name = "ingredients")
    val ingredients: List<IngredientDTO>,
    @Json(name = "user")
    val user: UserDTO,
    @Json(name = "image")
    val image: ImageDTO?,
    @Json(name = "origin")
    val origin: GeolocationDTO?,
    @Json(name = "advice")
    val advice: String?,
    @Json(name = "mentions")
    val mentions: List<MentionDTO>,
    @Json(name = "original_copy")
    val originalCopy: Int?,
    @Json(name = "hall_of_fame")
    val hallOfFame: Boolean,
    @Json(name = "comments_count")
    val commentsCount: Int = 0,
    @Json(name = "search_category_keywords")
    val searchCategoryKeywords: List<SearchCategoryKeywordDTO>,
    @Json(name = "recipe_categories")
    val recipeCategories: List<RecipeCategoryDTO>,
    @Json(name = "country")
    val country: String,
    @Json(name = "language")
    val language: String,
    @Json(name = "premium")
    val premium: Boolean,
    @Json(name = "type")
    val type: Type,
    @Json(name = "source_language_code")
    val sourceLanguageCode: String?,
    @Json(name = "target_language_code")
    val targetLanguageCode: String,
) {
    // With generateAdapter = false, Moshi's built-in enum adapter decodes this type by matching
    // the JSON string against each constant's @Json name. The private value field plays no part in
    // decoding.
    @JsonClass(generateAdapter = false)
    enum class Type(private val value: String) {
        /**
         * The enum has a single constant, and type is non-null in the recipe. Any other string, or
         * a null, makes parsing of the whole recipe fail rather than yielding a default.
         */
        @Json(name = "translated_recipe")
        TRANSLATED_RECIPE("translated_recipe"),
    }
}
