package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The view ids the hand-written bindings of ui.binding look up; each part adds the ones its files use.
 */
object ViewIds {
    // ui.binding.FollowItemBinding over follow_item (the reactions sheet's rows)
    @JvmField val followButton: Int = R.id.followButton
    @JvmField val avatar: Int = R.id.profileImage
    @JvmField val usernameText: Int = R.id.primaryText
    @JvmField val nameText: Int = R.id.secondaryText
    @JvmField val followerCountText: Int = R.id.bio
    // the view bindings of app/binding, app/databinding*, app/ui/binding, bindings*, ui/binding
    @JvmField val avatarImage: Int = R.id.avatarImage
    @JvmField val bottomNavigation: Int = R.id.bottomNavigation
    @JvmField val bottomSheetContainer: Int = R.id.bottomSheetContainer
    @JvmField val composeView: Int = R.id.composeView
    @JvmField val container: Int = R.id.container
    @JvmField val contentContainer: Int = R.id.contentContainer
    @JvmField val coordinatorLayout: Int = R.id.coordinatorLayout
    @JvmField val divider: Int = R.id.divider
    @JvmField val errorState: Int = R.id.errorState
    @JvmField val fab: Int = R.id.fab
    @JvmField val fragmentContainer: Int = R.id.fragmentContainer
    @JvmField val group: Int = R.id.group
    @JvmField val guideline: Int = R.id.guideline
    @JvmField val loadingState: Int = R.id.loadingState
    @JvmField val navigationView: Int = R.id.navigationView
    @JvmField val progressIndicator: Int = R.id.progressIndicator
    @JvmField val recyclerView: Int = R.id.recyclerView
    @JvmField val separator: Int = R.id.separator
    @JvmField val subtitleText: Int = R.id.subtitleText
    @JvmField val tabs: Int = R.id.tabs
    @JvmField val titleText: Int = R.id.titleText
    @JvmField val viewPager: Int = R.id.viewPager
}
