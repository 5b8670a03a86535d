/*
 * Binds recipe-import-completed items into a list row backed by a
 * RecipeImportCompletedComposeView. create builds that view from the parent's context. bind passes
 * the wrapped inboxItem to the base InboxItemViewHolder binding, then assigns the list item to the
 * view, which redraws.
 */
package inbox.notify

import android.view.ViewGroup
import app.inbox.ui.InboxItemViewHolder
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem

internal class RecipeImportCompletedItemViewHolder(
    private val composeView: RecipeImportCompletedComposeView,
    private val viewEventListener: InboxEventHandler,
) : InboxItemViewHolder(composeView, viewEventListener) {

    fun bind(inboxViewItem: InboxListItem.InboxRecipeImportCompletedItem) {
        super.bind(inboxViewItem.inboxItem)

        composeView.item = inboxViewItem
    }

    companion object {
        fun create(parent: ViewGroup, viewEventListener: InboxEventHandler): RecipeImportCompletedItemViewHolder {
            // Only the context is taken from the parent; the view is not attached to it here.
            val context = parent.context
            val composeView = RecipeImportCompletedComposeView(context)

            return RecipeImportCompletedItemViewHolder(
                composeView = composeView,
                viewEventListener = viewEventListener,
            )
        }
    }
}
