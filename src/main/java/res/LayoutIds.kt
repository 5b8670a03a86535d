package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The layouts the screens name through this holder; each part adds the ones its files use.
 */
object LayoutIds {
    val mediaViewer: Int = R.layout.fragment_media_viewer
}
