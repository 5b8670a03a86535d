/*
 * Adapts a RecipeAssociatedKeywordsComposeView to the common inbox view holder. The create factory
 * makes the view from the parent's context, and bind forwards each list item to both the base
 * class and the view.
 */
package inbox.notify

import android.view.ViewGroup
import app.inbox.ui.InboxItemViewHolder
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem

class InboxRecipeAssociatedKeywordsViewHolder(
    private val composeView: RecipeAssociatedKeywordsComposeView,
    private val viewEventListener: InboxEventHandler
) : InboxItemViewHolder(composeView, viewEventListener) {

    /**
     * super.bind takes only the wrapped inboxItem, while setItem needs the whole typed list item.
     */
    fun bind(inboxViewItem: InboxListItem.InboxRecipeAssociatedKeywordsItem) {
        super.bind(inboxViewItem.inboxItem)

        composeView.setItem(inboxViewItem)
    }

    companion object {

        fun create(
            parent: ViewGroup,
            viewEventListener: InboxEventHandler
        ): InboxRecipeAssociatedKeywordsViewHolder {

            val composeView = RecipeAssociatedKeywordsComposeView(parent.context)

            val holder = InboxRecipeAssociatedKeywordsViewHolder(composeView, viewEventListener)
            return holder
        }
    }
}
