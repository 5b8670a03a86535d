package res

import com.sellevik.android.recipe.search.restoftheworld.R

object LayoutIds {
    @JvmField val ITEM_DETAIL: Int = R.layout.item_detail
}
