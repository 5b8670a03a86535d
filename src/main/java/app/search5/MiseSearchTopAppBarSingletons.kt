package app.search5

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object MiseSearchTopAppBarSingletons {
    private val emptyQueryPreview: @Composable () -> Unit = {
        MiseSearchTopAppBar(
            onClickSearch = {},
            onClickBack = {},
            onSearchQueryChanged = {},
            onClickFilter = {},
            hasUnreadFilters = false,
            showFilterButton = false,
            modifier = Modifier.fillMaxWidth(),
            searchQuery = "",
        )
    }

    private val queryPreview: @Composable () -> Unit = {
        MiseSearchTopAppBar(
            onClickSearch = {},
            onClickBack = {},
            onSearchQueryChanged = {},
            onClickFilter = {},
            hasUnreadFilters = false,
            showFilterButton = false,
            modifier = Modifier.fillMaxWidth(),
            searchQuery = "なすピザ",
        )
    }

    private val filterButtonPreview: @Composable () -> Unit = {
        MiseSearchTopAppBar(
            onClickSearch = {},
            onClickBack = {},
            onSearchQueryChanged = {},
            onClickFilter = {},
            hasUnreadFilters = false,
            showFilterButton = true,
            modifier = Modifier.fillMaxWidth(),
            searchQuery = "なすピザ",
        )
    }

    private val unreadFiltersPreview: @Composable () -> Unit = {
        MiseSearchTopAppBar(
            onClickSearch = {},
            onClickBack = {},
            onSearchQueryChanged = {},
            onClickFilter = {},
            hasUnreadFilters = true,
            showFilterButton = true,
            modifier = Modifier.fillMaxWidth(),
            searchQuery = "なすピザ",
        )
    }
}
