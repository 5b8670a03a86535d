/*
 * Binds recipe achievement items into a list row backed by a RecipeAchievementComposeView. create
 * builds the view from the parent's context. bind gives the wrapped inboxItem to the base
 * InboxItemViewHolder binding, then sets the list item on the view, which triggers its redraw.
 */
package inbox.notify

import android.view.ViewGroup
import app.inbox.ui.InboxItemViewHolder
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem

internal class RecipeAchievementItemViewHolder(
    private val composeView: RecipeAchievementComposeView,
    private val viewEventListener: InboxEventHandler,
) : InboxItemViewHolder(composeView, viewEventListener) {

    fun bind(inboxViewItem: InboxListItem.InboxRecipeAchievementItem) {
        super.bind(inboxViewItem.inboxItem)
        composeView.item = inboxViewItem
    }

    companion object {
        fun create(parent: ViewGroup, viewEventListener: InboxEventHandler): RecipeAchievementItemViewHolder {
            // The parent is used only for its context and does not receive the view here.
            val context = parent.context

            return RecipeAchievementItemViewHolder(
                composeView = RecipeAchievementComposeView(context),
                viewEventListener = viewEventListener,
            )
        }
    }
}
