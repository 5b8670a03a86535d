/*
 * Turns the presenter's debounced searching flags into progress bar calls: true shows it, false
 * hides it.
 */
package com.sellevik.android.recipe.search.chat_list_filterable

import io.reactivex.functions.Consumer

internal class SearchingObserver(
    private val view: ChatListFilterablePresenter.ChatListView
) : Consumer<Boolean> {

  override fun accept(isSearching: Boolean) {
    when (isSearching) {
      true  -> view.showProgress()
      false -> view.hideProgressBar()
    }

  }

}
