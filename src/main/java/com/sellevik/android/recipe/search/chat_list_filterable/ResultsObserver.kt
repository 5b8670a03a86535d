/*
 * Forwards each error response from the presenter's paginator error stream to the view's
 * showError, so a failed page load is shown to the user.
 */
package com.sellevik.android.recipe.search.chat_list_filterable

import com.sellevik.android.recipe.search.data.models.ChatMembership
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Consumer

internal class ResultsObserver(
    private val view: ChatListFilterablePresenter.ChatListView
) : Consumer<ApiResponse<List<ChatMembership>>> {

  override fun accept(response: ApiResponse<List<ChatMembership>>) {
    view.showError(response)
  }

}
