package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The integer resources the views name through this holder; each part adds the ones its files use.
 */
object IntegerIds {
    val fractionDigits: Int = R.integer.video_range_fraction_digits
}
