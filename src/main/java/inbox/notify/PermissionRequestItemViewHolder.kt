/*
 * View holder for the notification-permission card. create builds the compose view from the
 * parent's context and gives the same event handler to both that view and the base holder.
 * bindPreferenceCard then pushes each card into the view, which recomposes it.
 */
package inbox.notify

import android.view.ViewGroup
import app.inbox.ui.InboxItemViewHolder
import app.inbox2.InboxEventHandler
import com.torvera.android.entity.NotificationPreferenceCard

class PermissionRequestItemViewHolder(
    private val composeView: PermissionRequestItemComposeView,
    private val viewEventListener: InboxEventHandler,
) : InboxItemViewHolder(
    composeView,
    viewEventListener
) {

    fun bindPreferenceCard(notificationPreferenceCard: NotificationPreferenceCard?) {
        composeView.bindItem(notificationPreferenceCard)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewEventListener: InboxEventHandler,
        ): PermissionRequestItemViewHolder {
            // The parent is used only for its context; the view is not added to it here.
            val composeView = PermissionRequestItemComposeView(
                viewEventListener,
                parent.context,
            )
            return PermissionRequestItemViewHolder(
                composeView,
                viewEventListener,
            )
        }
    }
}
