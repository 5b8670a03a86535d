/*
 * Opens the profile of the clicked item's sender and ignores the inbox item and position.
 */
package com.sellevik.android.recipe.search.inbox

import com.sellevik.android.recipe.search.data.models.InboxItem
import com.sellevik.android.recipe.search.data.models.User
import io.reactivex.functions.Consumer

internal class SenderImageClickHandler(
        private val view: InboxPresenter.View2)
    : Consumer<Triple<InboxItem, Int, User>> {


    override fun accept(item: Triple<InboxItem, Int, User>) {
        handleSenderImageClick(item)
    }

    internal fun handleSenderImageClick(item: Triple<InboxItem, Int, User>) {
        val sender = item.third
        // Used through doOnNext, so it runs before SenderItemClickHandler marks the item as
        // checked.
        view.openUserProfile(sender)
    }
}
