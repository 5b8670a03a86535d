/*
 * Shows a congratulations inbox item: after the shared base-class binding, it writes the item's
 * recipe title and message into an inflated layout. create inflates that layout for a parent list
 * and wraps it with the event listener.
 */
package app.inbox.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem
import app.ui.recipe2.InboxRecipeCongratulationsItemBinding

class InboxReactionViewHolder(
    private val binding: InboxRecipeCongratulationsItemBinding,
    viewEventListener: InboxEventHandler
) :
    InboxItemViewHolder(binding.root, viewEventListener) {

    fun bindItem(inboxViewItem: InboxListItem.InboxRecipeCongratulationsItem) {
        val inboxItem = inboxViewItem.inboxItem
        bind(inboxItem)
        with(binding) {
            // With no recipe the title view gets null text, which a TextView shows as empty.
            recipeTitleView.text = inboxItem.recipe?.title
            messageView.text = inboxItem.message
        }
    }

    companion object {
        fun create(parent: ViewGroup, viewEventListener: InboxEventHandler): InboxReactionViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Passing false leaves attaching the view to the list, which adds it itself.
            val binding = InboxRecipeCongratulationsItemBinding.inflate(layoutInflater, parent, false)

            return InboxReactionViewHolder(binding, viewEventListener)
        }
    }
}
