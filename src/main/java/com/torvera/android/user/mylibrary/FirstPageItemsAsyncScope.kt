/*
 * Fetches page 1 of the library items for the given query, filter and sorting. The find method and
 * destination come from the view model, and any failure becomes null.
 */
package com.torvera.android.user.mylibrary

import app.coroutines.suspendRunCatching
import com.torvera.android.entity.Extra
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import kotlinx.coroutines.CoroutineScope

internal class FirstPageItemsAsyncScope(private val viewModel: MyLibraryViewModel, private val query: String, private val filter: MyLibraryFilter, private val sorting: MyLibraryRecipeSorting) {

    // A failed fetch yields null instead of propagating the error.
    suspend operator fun CoroutineScope.invoke(): Extra<List<RecipeListItem>>? =
        suspendRunCatching {
            // The page is fixed at 1 here. OtherPageItemsFetch makes the same call for other pages
            // but lets errors propagate.
            viewModel.resolveFetchingMyLibraryItemsUseCase.fetchMyLibraryItems(
                page = 1,
                query = query,
                filter = filter,
                sorting = sorting,
                findMethod = viewModel.legacyFindMethod,
                displayFor = viewModel.myLibraryDestination,
            )
        }.getOrNull()

}
