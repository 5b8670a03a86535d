/*
 * On each bookmark action, clears the tooltip flag in the view model's result state; the event's
 * own content is not read.
 */
package com.torvera.android.recipe.view

import com.torvera.android.entity.Result
import app.actions.RecipeActionBookmark
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.recipe.visit.RecipeViewViewState

/**
 * Hides the bookmark tooltip when a bookmark action arrives.
 */
internal class SetupEventPipelines2Collector(
    private val viewModel: RecipeViewViewModel
) : FlowCollector<RecipeActionBookmark> {
    override suspend fun emit(value: RecipeActionBookmark) {
        return updateState(value)
    }

    suspend fun updateState(event: RecipeActionBookmark) {
        // Loading or error results fail the safe cast, so nothing changes until a success state
        // exists.
        val success = viewModel.resultState.value as? Result.Success<RecipeViewViewState>
        if (success != null) {
            val state = success.data
            viewModel.resultState.update {
                // The copy is built from the snapshot read above, not from the value passed to the
                // lambda.
                success.copy(state.copy(isBookmarkTooltipVisible = false))
            }
        }
    }
}
