/*
 * Adapts the recipe-view-count notice to the inbox list by combining the shared inbox view holder
 * with a dedicated Compose view. The factory creates the view, and bindItem feeds each item to
 * both.
 */
package inbox.notify

import android.view.ViewGroup
import app.inbox.ui.InboxItemViewHolder
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem.InboxRecipeViewedCertainNumberOfTimes

class RecipeViewedCertainNumberOfTimesItemViewHolder(
    private val composeView: RecipeViewedCertainNumberOfTimesComposeView,
    private val viewEventListener: InboxEventHandler,
) : InboxItemViewHolder(composeView, viewEventListener) {

    /**
     * The base holder gets the raw inbox item, and then the Compose view gets the wrapper item,
     * which triggers a redraw.
     */
    fun bindItem(inboxViewItem: InboxRecipeViewedCertainNumberOfTimes) {
        super.bind(inboxViewItem.inboxItem)
        composeView.item = inboxViewItem
    }

    companion object RecipeViewedCertainNumberOfTimesFactory {
        /**
         * Creates the Compose view from the parent's context and leaves attaching it to the
         * recycler.
         */
        fun create(parent: ViewGroup, viewEventListener: InboxEventHandler): RecipeViewedCertainNumberOfTimesItemViewHolder {
            return RecipeViewedCertainNumberOfTimesItemViewHolder(
                RecipeViewedCertainNumberOfTimesComposeView(parent.context),
                viewEventListener,
            )
        }
    }
}
