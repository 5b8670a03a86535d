package icons

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The icons the library search's top bar names through this holder.
 */
object IconResources {
    val back: Int = R.drawable.ic_back
    val search: Int = R.drawable.ic_search
    val clear: Int = R.drawable.ic_close
}
