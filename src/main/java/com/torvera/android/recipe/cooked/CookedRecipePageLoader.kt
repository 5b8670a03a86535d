/*
 * Hands the paginator's page requests to the cooked recipe proxy.
 */
package com.torvera.android.recipe.cooked

import com.shared.android.common.paging.paginator.PageLoader
import core.shared.app.entity.CookedRecipe

/** The cooked list's pages, for the proxy's query. */
class CookedRecipePageLoader(
    private val proxy: CookedRecipeProxy,
    @Suppress("unused") private val view: CookedRecipePresenter.View,
) : PageLoader<CookedRecipe> {
    /**
     * The proxy reads its current query on each call, so every page follows the latest search.
     */
    override fun loadPage(page: Int) = proxy.getCookedRecipes(page)
}
