package mylibrary.search.items

import h2.Modifier
import j0.fillMaxWidth
import j0.h0_2
import androidx.compose.runtime.Composable

internal object MyLibrarySearchHistoryTopSectionSingletons {
    /**
     * A single shared empty lambda, so calls that omit content all reuse the same instance.
     */
    val topSectionScaffoldContent: @Composable h0_2.() -> Unit = {}

    /**
     * Preview with both the query and the placeholder empty.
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
     * Preview with a typed query "potato" and an empty placeholder.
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
