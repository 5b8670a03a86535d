/*
 * Fetches any given page of library items with the same arguments as the first-page fetch.
 * Failures are not caught, so errors reach the caller.
 */
package com.torvera.android.user.mylibrary

import com.torvera.android.entity.Extra
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting

/**
 * The page is passed through unchanged, with no range check here.
 */
internal class OtherPageItemsFetch(private val viewModel: MyLibraryViewModel, private val page: Int, private val query: String, private val filter: MyLibraryFilter, private val sorting: MyLibraryRecipeSorting) {

    suspend operator fun invoke(): Extra<List<RecipeListItem>> =
        viewModel.resolveFetchingMyLibraryItemsUseCase.fetchMyLibraryItems(
            page = page,
            query = query,
            filter = filter,
            sorting = sorting,
            findMethod = viewModel.legacyFindMethod,
            displayFor = viewModel.myLibraryDestination,
        )

}
