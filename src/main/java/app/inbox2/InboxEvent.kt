/*
 * Defines the UI events for the inbox, each of which is handed to InboxEventHandler.onEvent.
 * Because the class is sealed, a when over InboxEvent can cover every case without an else branch.
 * Events with no data are singletons, while the data classes carry what handling needs: paging
 * load states, permission results, senders or clicked items.
 */
package app.inbox2

import com.torvera.android.entity.Comment
import com.torvera.android.entity.Image
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.inbox.InboxItem
import com.torvera.android.entity.inbox.InboxItemAction
import com.torvera.android.entity.search.SearchQueryParams
import androidx.paging.CombinedLoadStates

sealed class InboxEvent {
    /**
     * A plain object's toString shows its class name and hash, while a data object's shows only
     * its name.
     */
    object OnErrorRetryClick : InboxEvent()
    object OnBackClick : InboxEvent()
    data object OpenNotificationSettings : InboxEvent()
    /**
     * Paging's CombinedLoadStates holds the refresh, prepend and append states, for both the
     * source and the mediator.
     */
    data class PagingLoadStateChange(val loadState: CombinedLoadStates) : InboxEvent()
    data class PermissionState(val isGranted: Boolean) : InboxEvent()
    data class ShowInboxItemSender(val inboxItemSender: InboxItemSender) : InboxEvent()
    data class InboxItemClick(val inboxItemWrapper: InboxItemWrapper) : InboxEvent()
    data class CommentAttachmentClick(
        val recipe: Recipe,
        val image: Image,
        val inboxAction: InboxItemAction,
        val comment: Comment
    ) : InboxEvent()

    data class OnSenderClick(val userId: UserId) : InboxEvent()
    data class OnFirstImpressionItemClick(
        val inboxItem: InboxItem,
        val searchQueryParams: SearchQueryParams
    ) : InboxEvent()
}
