package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The dimensions the views name through this holder.
 */
object Dimens {
    @JvmField
    val labelPaddingHorizontal: Int = R.dimen.perk_label_padding_horizontal
    @JvmField
    val labelPaddingVertical: Int = R.dimen.perk_label_padding_vertical
}
