package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The styles the views name through this holder.
 */
object Styles {
    @JvmField
    val labelTextAppearance: Int = R.style.TextAppearance_Perk_Label
}
