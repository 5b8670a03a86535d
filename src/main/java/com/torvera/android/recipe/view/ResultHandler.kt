/*
 * Forwards every emitted Result unchanged to the fragment's onPhotoUploadResult, in emission
 * order.
 */
package com.torvera.android.recipe.view

import com.torvera.android.entity.Result
import kotlinx.coroutines.flow.FlowCollector

internal class ResultHandler(
    private val recipeViewFragment: RecipeViewFragment,
) : FlowCollector<Result> {

    override suspend fun emit(value: Result) {
        recipeViewFragment.onPhotoUploadResult(value)
    }
}
