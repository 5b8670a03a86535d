/*
 * Holds the default empty content slot for MyLibrarySearchHistoryTopSection and two preview
 * lambdas that render it with no-op callbacks.
 */
package mylibrary.search.items

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable

internal object MyLibrarySearchHistoryTopSectionSingletons {
    /**
     * This lambda is empty, so by default the top section passes no extra content to
     * MiseTopAppBar.
     */
    val topSectionScaffoldContent: @Composable ColumnScope.() -> Unit = {}

    /**
     * Renders the field with no text and an empty placeholder.
     */
    val emptyQueryPreview: @Composable () -> Unit = {
        MyLibrarySearchHistoryTopSection(
            searchQuery = "",
            placeholderText = "",
            onClickSearch = {},
            onClickBack = {},
            onSearchQueryChanged = {},
            modifier = Modifier.fillMaxWidth()
        )
    }

    /**
     * Renders the field holding the text "potato", with an empty placeholder string.
     */
    val placeholderPreview: @Composable () -> Unit = {
        MyLibrarySearchHistoryTopSection(
            searchQuery = "potato",
            placeholderText = "",
            onClickSearch = {},
            onClickBack = {},
            onSearchQueryChanged = {},
            modifier = Modifier.fillMaxWidth()
        )
    }
}
