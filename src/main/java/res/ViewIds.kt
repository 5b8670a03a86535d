package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The view ids the hand-written bindings of ui.binding look up; each part adds the ones its files use.
 */
object ViewIds {
    // ui.binding.FollowItemBinding over follow_item (the reactions sheet's rows, issue 17)
    @JvmField val followButton: Int = R.id.followButton
    @JvmField val avatar: Int = R.id.profileImage
    @JvmField val usernameText: Int = R.id.primaryText
    @JvmField val nameText: Int = R.id.secondaryText
    @JvmField val followerCountText: Int = R.id.bio
}
