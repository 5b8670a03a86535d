package app.resources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The strings the reactions sheet's rows name through this holder.
 */
object StringIds {
    val torveraId: Int = R.string.torvera_id
}
