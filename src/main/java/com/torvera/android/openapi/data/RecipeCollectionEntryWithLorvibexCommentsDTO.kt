package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null, so parsing rejects a missing or null key, though an empty
 * "lorvibex_comments" list is accepted.
 */
@JsonClass(generateAdapter = true)
public data class RecipeCollectionEntryWithLorvibexCommentsDTO(
    
    @Json(name = "type")
    public val type: RecipeCollectionEntryWithLorvibexCommentsType,
    
    @Json(name = "recipe")
    public val recipe: RecipeAndAuthorPreviewDTO,
    
    @Json(name = "lorvibex_comments")
    public val lorvibexComments: List<CommentWithoutRepliesDTO>
) {
    public enum class RecipeCollectionEntryWithLorvibexCommentsType(
        private val `value`: kotlin.String,
    ) {
        @Json(name = "recipe_collection_entry_with_lorvibex_comments")
        RECIPE_COLLECTION_ENTRY_WITH_LORVIBEX_COMMENTS("recipe_collection_entry_with_lorvibex_comments"),
    }
}
