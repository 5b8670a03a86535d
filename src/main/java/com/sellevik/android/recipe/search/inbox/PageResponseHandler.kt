/*
 * Applies a page response from the paginator to the presenter's shared state and to the view.
 */
package com.sellevik.android.recipe.search.inbox

import com.sellevik.android.recipe.search.data.models.InboxItem
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.functions.Consumer

/**
 * Handles a loaded page of inbox items.
 */
internal class PageResponseHandler(private val view: InboxPresenter.View2,
                                   private val presenter: InboxPresenter
                                   ) : Consumer<ApiResponse<List<InboxItem>>> {

    override fun accept(response: ApiResponse<List<InboxItem>>) {

        handlePage(response)
    }

    internal fun handlePage(response: ApiResponse<List<InboxItem>>) {
        // A failed response or null data leaves items and endReached unchanged, and only the
        // loading state is hidden below.
        if (response.isSuccessful) {
            val items = response.data
            if (items != null) {
                // The result is ignored, and the subscription is disposed along with the
                // presenter. This runs for every successful page with non-null data.
                presenter.repository.markInboxItemsAsChecked().subscribe().addTo(presenter.disposables)
                // hasMore false sets endReached, which drops the progress row and blocks further
                // load-more requests.
                presenter.endReached = !response.hasMore
                presenter.rebuildAdapterItems(items, presenter.endReached)
            }
        }
        view.setLoading(isLoading = false)
    }
}
