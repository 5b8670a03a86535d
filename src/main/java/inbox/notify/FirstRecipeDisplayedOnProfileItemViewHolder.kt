/*
 * Adapts the first-recipe-on-profile notice to the inbox list by pairing the shared inbox view
 * holder with a dedicated Compose view. The factory builds the view, and bindItem passes each list
 * item to both the base holder and that view.
 */
package inbox.notify

import android.view.ViewGroup
import app.inbox.ui.InboxItemViewHolder
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem.InboxFirstRecipeDisplayedOnProfileItem

class FirstRecipeDisplayedOnProfileItemViewHolder(
    private val composeView: FirstRecipeDisplayedOnProfileComposeView,
    private val viewEventListener: InboxEventHandler,
) : InboxItemViewHolder(composeView, viewEventListener) {

    /**
     * First hands the underlying inbox item to the base holder, then sets the Compose view's item,
     * whose state change triggers recomposition.
     */
    fun bindItem(inboxViewItem: InboxFirstRecipeDisplayedOnProfileItem) {
        super.bind(inboxViewItem.inboxItem)
        composeView.item = inboxViewItem
    }

    companion object FirstRecipeDisplayedOnProfileFactory {
        /**
         * Builds a new Compose view from the parent's context without adding it to the parent.
         */
        fun create(parent: ViewGroup, viewEventListener: InboxEventHandler): FirstRecipeDisplayedOnProfileItemViewHolder {
            return FirstRecipeDisplayedOnProfileItemViewHolder(
                FirstRecipeDisplayedOnProfileComposeView(parent.context),
                viewEventListener,
            )
        }
    }
}
