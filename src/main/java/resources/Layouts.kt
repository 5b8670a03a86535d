package resources

import com.sellevik.android.recipe.search.restoftheworld.R

/** The layouts the screens name through this holder (the trending recipes per region, issue 20). */
object Layouts {
    val fragment_trending_recipes_per_region: Int = R.layout.fragment_trending_recipes_per_region
}
