package com.torvera.android.recipe.uncooked

import com.shared.android.common.paging.paginator.PageLoader

/** The uncooked list's pages for the query the screen holds. */
class UncookedRecipesPageLoader(
    private val proxy: UncookedRecipesProxy,
    private val view: UncookedRecipesPresenter.View,
) : PageLoader<UncookedRecipeItem> {
    override fun loadPage(page: Int) = proxy.getUncookedRecipes(view.getCurrentQuery(), page)
}
