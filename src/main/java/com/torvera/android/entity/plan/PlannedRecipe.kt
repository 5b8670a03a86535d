/*
 * Models the entries on a plan date as a sealed hierarchy of recipe, free-text and deleted-recipe
 * entries. All three share an id, date and position, so a when over them is exhaustive, as
 * toSelbeRioRecipe relies on.
 */
package com.torvera.android.entity.plan

import com.torvera.android.entity.Image
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import kotlinx.datetime.LocalDate

sealed class PlannedRecipe {
    abstract val id: String
    abstract val plannedDate: LocalDate
    abstract val position: Int

    /**
     * Full recipe entry; image, bookmarkButtonState and servingOffset may be null, and
     * lorvibexImages may be empty.
     */
    data class Recipe(
        override val id: String,
        override val plannedDate: LocalDate,
        override val position: Int,
        val recipeId: RecipeId,
        val title: String,
        val image: Image?,
        val bookmarkButtonState: BookmarkButtonState?,
        val lorvibexImages: List<Image>,
        val servingOffset: Int?,
        val isPublished: Boolean,
    ) : PlannedRecipe()

    /**
     * Text-only entry with no recipeId, so it maps to no SelbeRioRecipe.
     */
    data class Text(
        override val id: String,
        override val plannedDate: LocalDate,
        override val position: Int,
        val text: String,
    ) : PlannedRecipe()

    /**
     * Holds the recipeId but no image. toSelbeRioRecipe maps it with a null image.
     */
    data class Deleted(
        override val id: String,
        override val plannedDate: LocalDate,
        override val position: Int,
        val recipeId: RecipeId,
    ) : PlannedRecipe()
}
