/*
 * Marks the inbox item whose sender was clicked as checked now and redraws that row. It matches
 * ItemClickHandler but reads the position from a Triple.
 */
package com.sellevik.android.recipe.search.inbox

import com.sellevik.android.recipe.search.data.models.InboxItem
import com.sellevik.android.recipe.search.data.models.User
import io.reactivex.functions.Consumer
import org.joda.time.DateTime

internal class SenderItemClickHandler(
        private val view: InboxPresenter.View2,
        private val presenter: InboxPresenter)
    : Consumer<Triple<InboxItem, Int, User>> {


    override fun accept(itemAndPosition: Triple<InboxItem, Int, User>) {
        handleSenderItemClick(itemAndPosition)
    }

    internal fun handleSenderItemClick(itemAndPosition: Triple<InboxItem, Int, User>) {
        val position = itemAndPosition.second
        // The Triple's second element is the adapter position, and it must index presenter.items
        // or this line throws.
        presenter.items[position].checkedAt = DateTime.now()
        view.notifyItemChanged(position)
    }
}
