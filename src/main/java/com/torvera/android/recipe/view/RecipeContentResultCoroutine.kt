/*
 * Uses a loaded recipe's premium flag and the review router's state to decide between showing ads
 * and recording a normal visit.
 */
package com.torvera.android.recipe.view

import app.recipe.visit.RecipeViewViewState
import com.torvera.android.entity.Result

private fun RecipeViewFragment.recipeContentResultCoroutine(result: Result<RecipeViewViewState>) {
    val viewState = (result as Result.Success<RecipeViewViewState>).data
    // Ads are shown only for a premium recipe that is reviewable and not reviewed yet; any other
    // case updates ads with the premium flag and marks the content visited.
    if (viewState.premium && peekReviewRouter().isReviewable() && !peekReviewRouter().isReviewed()) {
        peekAdsRouter().showAds()
    } else {
        peekAdsRouter().updateAds(viewState.premium)
        peekRecipeContentState().visit()
    }
}
