/*
 * Marks a clicked inbox item as checked now and tells the view to redraw that row.
 */
package com.sellevik.android.recipe.search.inbox

import com.sellevik.android.recipe.search.data.models.InboxItem
import io.reactivex.functions.Consumer
import org.joda.time.DateTime

internal class ItemClickHandler(
        private val view: InboxPresenter.View2,
        private val presenter: InboxPresenter)
    : Consumer<Pair<InboxItem, Int>> {


    override fun accept(itemAndPosition: Pair<InboxItem, Int>) {
        handleItemClick(itemAndPosition)
    }

    internal fun handleItemClick(itemAndPosition: Pair<InboxItem, Int>) {
        val position = itemAndPosition.second
        // position must be a valid index into presenter.items, or this line throws
        // IndexOutOfBoundsException.
        presenter.items[position].checkedAt = DateTime.now()
        view.notifyItemChanged(position)
    }
}
