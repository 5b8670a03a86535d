/*
 * Connects a first-impression inbox item to its Compose row in a RecyclerView. create builds the
 * row view, gives it the event handler and wraps it in this holder. bind runs the base holder's
 * binding on the inner inbox item, then hands the row the whole list item.
 */
package inbox.notify

import android.view.ViewGroup
import app.inbox.ui.InboxItemViewHolder
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem.InboxRecipeFirstImpressionItem

class RecipeFirstImpressionViewHolder(
    private val composeView: RecipeFirstImpressionComposeView,
    viewEventListener: InboxEventHandler
) : InboxItemViewHolder(composeView, viewEventListener) {

    fun bind(inboxViewItem: InboxRecipeFirstImpressionItem) {
        super.bind(inboxViewItem.inboxItem)
        composeView.item = inboxViewItem
    }

    companion object {
        /**
         * The same handler goes both to the row view and to the base holder.
         */
        fun create(parent: ViewGroup, viewEventListener: InboxEventHandler): RecipeFirstImpressionViewHolder =
            RecipeFirstImpressionViewHolder(RecipeFirstImpressionComposeView(parent.context).also { it.viewEventListener = viewEventListener }, viewEventListener)
    }
}
