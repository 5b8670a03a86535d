/*
 * Inbox list view holder that hosts the birthday reminder compose view and hands it the item on
 * each bind.
 */
package inbox.notify

import android.view.ViewGroup
import app.inbox.ui.InboxItemViewHolder
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem.InboxBirthdayRegistrationReminderItem

class BirthdayRegistrationViewHolder(
    private val composeView: BirthdayRegistrationReminderComposeView,
    viewEventListener: InboxEventHandler
) : InboxItemViewHolder(composeView, viewEventListener) {

    fun bind(inboxViewItem: InboxBirthdayRegistrationReminderItem) {
        // The base class binds the plain inbox item, then the compose view gets the wrapper.
        super.bind(inboxViewItem.inboxItem)
        composeView.item = inboxViewItem
    }

    companion object {
        /**
         * Creates the compose view from the parent's context only.
         */
        fun create(parent: ViewGroup, viewEventListener: InboxEventHandler): BirthdayRegistrationViewHolder =
            BirthdayRegistrationViewHolder(BirthdayRegistrationReminderComposeView(parent.context), viewEventListener)
    }
}
