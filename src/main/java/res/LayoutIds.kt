package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The layouts the screens name through this holder; each part adds the ones its files use.
 */
object LayoutIds {
    val mediaViewer: Int = R.layout.fragment_media_viewer
    // the slots of MultipleThumbnailsView
    @JvmField val ITEM_DETAIL: Int = R.layout.item_detail
}
