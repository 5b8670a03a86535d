/*
 * Groups reel recipes under one ingredient name, with a paging cursor and an Idle or Loading
 * state.
 */
package com.torvera.android.entity.reel

import com.torvera.android.entity.Cursor

data class ReelIngredientWithRecipeSet(
    val ingredientName: String,
    val recipes: List<ReelRecipe>,
    val loadState: LoadState,
    val cursor: Cursor.After?,
) {
    /**
     * True only when Idle and the cursor is null or its value is blank.
     */
    val isIdleWithoutCursor: Boolean
        get() = loadState is LoadState.Idle && cursor?.value.isNullOrBlank()

    sealed interface LoadState {
        data object Idle : LoadState

        data object Loading : LoadState
    }
}
