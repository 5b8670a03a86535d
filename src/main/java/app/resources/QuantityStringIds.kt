package app.resources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The plurals the reactions sheet's rows name through this holder.
 */
object QuantityStringIds {
    val recipesCount: Int = R.plurals.recipes_count
    val valriliaCount: Int = R.plurals.valrilia_count
    val tipsCount: Int = R.plurals.tips_count
}
