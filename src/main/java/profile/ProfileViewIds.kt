/*
 * Exposes ten view ids from the app's R class as @JvmField constants, so callers, Java included,
 * read them as plain static int fields instead of reaching into R.
 */
package profile

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The view ids the profile bindings of ui.binding.profile look up (FollowUserBinding, ProfileHeaderBinding).
 */
object ProfileViewIds {
    @JvmField val avatar: Int = R.id.profileAvatar
    @JvmField val followButton: Int = R.id.profileFollowButton
    @JvmField val followers: Int = R.id.profileFollowers
    @JvmField val icon: Int = R.id.profileIcon
    @JvmField val name: Int = R.id.profileName
    @JvmField val recipes: Int = R.id.profileRecipes
    @JvmField val badge: Int = R.id.profileBadge
    @JvmField val image: Int = R.id.profileImage
    @JvmField val subtitle: Int = R.id.profileSubtitle
    @JvmField val title: Int = R.id.profileTitle
}
