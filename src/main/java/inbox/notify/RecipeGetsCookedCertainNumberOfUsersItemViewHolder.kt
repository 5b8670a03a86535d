/*
 * Binds RecipeGetsCookedCertainNumberOfUsers inbox items into a list row backed by a
 * RecipeGetsCookedCertainNumberOfUsersComposeView. The base InboxItemViewHolder binding gets the
 * wrapped inboxItem first. The complete list item is then assigned to the view's item property.
 */
package inbox.notify

import android.view.ViewGroup
import app.inbox.ui.InboxItemViewHolder
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem

class RecipeGetsCookedCertainNumberOfUsersItemViewHolder(
    private val composeView: RecipeGetsCookedCertainNumberOfUsersComposeView,
    private val viewEventListener: InboxEventHandler,
) : InboxItemViewHolder(composeView, viewEventListener) {

    fun bind(inboxViewItem: InboxListItem.InboxRecipeGetsCookedCertainNumberOfUsers) {
        super.bind(inboxViewItem.inboxItem)
        composeView.item = inboxViewItem
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewEventListener: InboxEventHandler,
        ): RecipeGetsCookedCertainNumberOfUsersItemViewHolder {
            val context = parent.context
            // Built from the parent's context alone; attaching the view to the parent is not done
            // here.
            val composeView = RecipeGetsCookedCertainNumberOfUsersComposeView(context)
            return RecipeGetsCookedCertainNumberOfUsersItemViewHolder(composeView, viewEventListener)
        }
    }
}
