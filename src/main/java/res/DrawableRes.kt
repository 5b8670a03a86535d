package res

import com.sellevik.android.recipe.search.restoftheworld.R

object DrawableRes {
    @JvmField val divider: Int = R.drawable.inbox_divider
}
