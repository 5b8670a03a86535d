package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The drawables the screens name through this holder; each part adds the ones its files use.
 */
object Drawables {
    val backIcon: Int = R.drawable.ic_back_24
    @JvmField
    val labelBackground: Int = R.drawable.perk_label_background
    // the private message
    @JvmField val placeholder_avatar: Int = R.drawable.placeholder_avatar
}
