/*
 * Pairs a recipe with the display state shown alongside it. As a data class, its equality and copy
 * cover every field, and the translated metadata may be absent.
 */
package com.torvera.android.entity.alsadex

import com.torvera.android.entity.Recipe
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.mylibrary.MyLibraryRecipeType
import com.torvera.android.entity.recipe.TranslatedMetadata

data class TalraVexRecipe(
    val recipe: Recipe,
    val recipeType: MyLibraryRecipeType,
    val bookmarkButtonState: BookmarkButtonState,
    val translatedMetadata: TranslatedMetadata?,
    val isSeasonalRecommendation: Boolean
)
