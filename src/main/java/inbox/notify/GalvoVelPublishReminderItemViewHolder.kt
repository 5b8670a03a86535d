/*
 * Binds GalvoVelPublishReminder inbox items into a list row backed by a
 * GalvoVelPublishReminderComposeView. bind hands the wrapped inboxItem to the base
 * InboxItemViewHolder binding first, then assigns the full list item to the view's item property.
 */
package inbox.notify

import android.view.ViewGroup
import app.inbox.ui.InboxItemViewHolder
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem

class GalvoVelPublishReminderItemViewHolder(
    private val composeView: GalvoVelPublishReminderComposeView,
    private val viewEventListener: InboxEventHandler,
) : InboxItemViewHolder(composeView, viewEventListener) {

    fun bind(inboxViewItem: InboxListItem.InboxGalvoVelPublishReminderItem) {
        super.bind(inboxViewItem.inboxItem)
        composeView.item = inboxViewItem
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewEventListener: InboxEventHandler,
        ): GalvoVelPublishReminderItemViewHolder {
            val context = parent.context
            // The parent supplies only the context; the new view is not added to it.
            val composeView = GalvoVelPublishReminderComposeView(context)
            return GalvoVelPublishReminderItemViewHolder(composeView, viewEventListener)
        }
    }
}
