package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The dimensions the list decorations name through this holder.
 */
object DimenRes {
    @JvmField val defaultSpacing: Int = R.dimen.feed_default_spacing
}
