/*
 * Handles each response on the paginator's refreshes stream.
 */
package com.sellevik.android.recipe.search.inbox

import com.sellevik.android.recipe.search.data.models.InboxItem
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Consumer

/**
 * Shows the error and stops further paging.
 */
internal class RefreshResponseHandler(
        private val view: InboxPresenter.View2,
        private val presenter: InboxPresenter)
    : Consumer<ApiResponse<List<InboxItem>>> {


    override fun accept(response: ApiResponse<List<InboxItem>>) {
        handleRefresh(response)
    }

    internal fun handleRefresh(response: ApiResponse<List<InboxItem>>) {
        // Runs for every refresh response, whatever its success flag. Passing null keeps the
        // current items, and setting endReached to true removes only the progress row.
        view.showError(response)
        presenter.endReached = true
        presenter.rebuildAdapterItems(items = null, endReached = presenter.endReached)
        view.setLoading(isLoading = false)
    }
}
