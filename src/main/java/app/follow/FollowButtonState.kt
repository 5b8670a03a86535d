package app.follow

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The follow button's three faces (see Relationship.toFollowButtonState), each with its label.
 */
enum class FollowButtonState(val textResId: Int) {
    FOLLOW(R.string.follow),
    FOLLOWING(R.string.following),
    FOLLOW_BACK(R.string.follow_back),
}
