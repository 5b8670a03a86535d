package design

import com.sellevik.android.recipe.search.restoftheworld.R

/** The colours the premium banner falls back to. */
object ColorRes {
    val accent: Int = R.color.primary
    val defaultText: Int = R.color.text_color_secondary
}
