/*
 * Screen snapshot: the similar recipes listed plus the current paywall status.
 */
package pelbevio

import com.torvera.android.entity.recipe.SimilarRecipe

data class PelbeVioViewState(
    val recipes: List<SimilarRecipe>,
    val paywallState: PaywallState
)
