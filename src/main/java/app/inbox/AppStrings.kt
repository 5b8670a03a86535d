package app.inbox

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The plural strings the inbox rows name through this holder.
 */
object AppStrings {
    val OTHER_SENDERS: Int = R.plurals.inbox_other_senders
    val RECIPE_COUNT: Int = R.plurals.inbox_recipe_count
    val VALRILIA_COUNT: Int = R.plurals.inbox_valrilia_count
    val TIPS_COUNT: Int = R.plurals.inbox_tips_count
    val valriliaCount: Int = R.plurals.inbox_valrilia_count
}
