/*
 * Wraps a FirstRecipeAssociatedKeywordsComposeView in the shared inbox view holder. The create
 * factory builds the view from the parent's context, and bind passes the data along.
 */
package inbox.notify

import android.view.ViewGroup
import app.inbox.ui.InboxItemViewHolder
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem

class InboxComposeItemViewHolder(
    private val composeView: FirstRecipeAssociatedKeywordsComposeView,
    private val viewEventListener: InboxEventHandler
) : InboxItemViewHolder(composeView, viewEventListener) {

    /**
     * The base holder is bound with the inner inboxItem first, then the compose view receives the
     * full list item to draw.
     */
    fun bind(inboxViewItem: InboxListItem.InboxFirstRecipeAssociatedKeywordsItem) {
        super.bind(inboxViewItem.inboxItem)

        composeView.setItem(inboxViewItem)
    }

    companion object {

        fun create(
            parent: ViewGroup,
            viewEventListener: InboxEventHandler
        ): InboxComposeItemViewHolder {

            val composeView = FirstRecipeAssociatedKeywordsComposeView(parent.context)

            val holder = InboxComposeItemViewHolder(composeView, viewEventListener)
            return holder
        }
    }
}
