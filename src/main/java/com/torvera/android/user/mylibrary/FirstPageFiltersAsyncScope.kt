package com.torvera.android.user.mylibrary

import app.coroutines.suspendRunCatching
import kotlinx.coroutines.CoroutineScope

internal class FirstPageFiltersAsyncScope(private val viewModel: MyLibraryViewModel) {

    // A failed lookup yields null instead of propagating the error.
    suspend operator fun CoroutineScope.invoke(): List<MyLibraryFilter>? {
        return suspendRunCatching {
            // Null here means the lookup failed, which callers can tell apart from an empty filter
            // list.
            viewModel.myLibraryRecipeFilterUseCase()
        }.getOrNull()
    }
}
