package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The colours the views name through this holder.
 */
object Colors {
    @JvmField
    val labelTextColor: Int = R.color.perk_label_text
}
