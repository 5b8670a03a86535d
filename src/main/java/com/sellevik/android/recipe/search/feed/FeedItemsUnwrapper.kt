/*
 * Returns a response's entry list and throws IllegalStateException when data is null; the
 * presenter uses it on each result page.
 */
package com.sellevik.android.recipe.search.feed

import com.sellevik.android.recipe.search.data.models.FeedEntry
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Function

object FeedItemsUnwrapper : Function<ApiResponse<List<FeedEntry>>, List<FeedEntry>> {

    override fun apply(it: ApiResponse<List<FeedEntry>>): List<FeedEntry> {
        return it.data ?: error("You should not reach here")
    }
}
