package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The drawables the screens name through this holder; each part adds the ones its files use.
 */
object Drawables {
    val backIcon: Int = R.drawable.ic_back_24
}
