/*
 * Lists the one-off actions the inbox sends to its screen. They cover navigation to profiles, a
 * browser, search, moderation messages, suggestions and notification settings, plus refresh,
 * scroll, error and permission events. Cases without a payload are data objects, so each has one
 * instance and a readable toString.
 */
package app.inbox2

import com.torvera.android.entity.ModerationMessage
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.search.SearchQueryParams

sealed class InboxAction {
    data class LaunchUserProfile(val userId: UserId) : InboxAction()
    data class LaunchInAppBrowser(val url: String) : InboxAction()
    data class LaunchSearchResult(val searchQueryParams: SearchQueryParams) : InboxAction()
    data object RefreshList : InboxAction()
    data class ShowError(val error: Throwable) : InboxAction()
    data class LaunchModerationMessageScreen(val moderationMessage: ModerationMessage) :
        InboxAction()

    data object ScrollToTop : InboxAction()
    data object LaunchSearchSuggestions : InboxAction()
    data object OnPermissionRequested : InboxAction()
    data object LaunchNotificationSettings : InboxAction()
}
