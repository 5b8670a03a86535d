/*
 * View holder that binds plain recipe inbox items to a SimpleRecipeComposeView. create builds that
 * view from the parent's context.
 */
package inbox.notify

import android.view.ViewGroup
import app.inbox.ui.InboxItemViewHolder
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem.InboxSimpleRecipeItem

class SimpleRecipeItemViewHolder(
    private val composeView: SimpleRecipeComposeView,
    private val viewEventListener: InboxEventHandler
) : InboxItemViewHolder(composeView, viewEventListener) {

    fun bind(inboxViewItem: InboxSimpleRecipeItem) {
        // The base holder receives the underlying inbox entry first. The compose view then
        // receives the whole item, which triggers recomposition.
        super.bind(inboxViewItem.inboxItem)

        composeView.item = inboxViewItem
    }

    companion object {
        fun create(parent: ViewGroup, viewEventListener: InboxEventHandler): SimpleRecipeItemViewHolder {
            val composeView = SimpleRecipeComposeView(parent.context)
            return SimpleRecipeItemViewHolder(composeView, viewEventListener)
        }
    }
}
