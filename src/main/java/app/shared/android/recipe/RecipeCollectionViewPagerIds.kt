package app.shared.android.recipe

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The view ids the recipe collection pager looks up (recipe/pager/RecipeCollectionViewPagerFragment), ids of the app's R.
 */
object RecipeCollectionViewPagerIds {
    @JvmField val viewPager: Int = R.id.recipeCollectionPager
    @JvmField val loadingErrorView: Int = R.id.recipeCollectionPagerLoadingErrorView
    @JvmField val swipeHintTextLeft: Int = R.id.recipeCollectionPagerSwipeHintLeft
    @JvmField val swipeHintTextRight: Int = R.id.recipeCollectionPagerSwipeHintRight
}
