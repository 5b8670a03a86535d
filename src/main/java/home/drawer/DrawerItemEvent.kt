/*
 * Click events from drawer entries, kept as a sealed set so a when over them can cover every case
 * without an else branch. Four of them carry the UserId of the account involved; the rest are
 * singleton objects with no data.
 */
package home.drawer

import com.torvera.android.entity.ids.UserId

sealed class DrawerItemEvent {
    data class OnProfileItemClicked(val userId: UserId) : DrawerItemEvent()
    data object OnSettingItemClicked : DrawerItemEvent()
    data object OnActivityItemClicked : DrawerItemEvent()
    data object OnRecentlyViewedRecipesItemClicked : DrawerItemEvent()
    data object OnPremiumItemClicked : DrawerItemEvent()
    data object OnReportItemClicked : DrawerItemEvent()
    data object OnFeedbackItemClicked : DrawerItemEvent()
    data object OnFaqItemClicked : DrawerItemEvent()
    data object OnThemeClicked : DrawerItemEvent()
    data object OnDevToolsClicked : DrawerItemEvent()
    data object OnLoginClicked : DrawerItemEvent()
    data object OnRecipeChallengesClicked : DrawerItemEvent()
    data class OnFollowingClicked(val userId: UserId) : DrawerItemEvent()
    data class OnFollowerClicked(val userId: UserId) : DrawerItemEvent()
    data class OnUserIconClicked(val userId: UserId) : DrawerItemEvent()
}
