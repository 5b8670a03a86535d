package resources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The plurals the screens name through this holder (the mutual followings line).
 */
object Plurals {
    val mutualFollowings: Int = R.plurals.mutual_followings
}
