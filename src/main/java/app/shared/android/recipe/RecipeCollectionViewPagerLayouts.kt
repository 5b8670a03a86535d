package app.shared.android.recipe

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The layout of the recipe collection pager (recipe/pager/RecipeCollectionViewPagerFragment), an id of the app's R.
 */
object RecipeCollectionViewPagerLayouts {
    @JvmField val fragment_recipe_collection_view_pager: Int = R.layout.fragment_recipe_collection_view_pager
}
