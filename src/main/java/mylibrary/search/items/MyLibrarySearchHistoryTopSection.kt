package mylibrary.search.items

import a0.background
import a40.R
import app.search5.MiseTopAppBar
import h2.Modifier
import j0.WindowInsets
import j0.fillMaxWidth
import j0.h0_2
import j0.i
import m3.painterResource
import p1.Icon
import p1.IconButton
import app.mise.compose.AppTheme
import androidx.compose.runtime.Composable

/**
 * Top bar with the search field as its title and a back button. The content slot defaults to a
 * shared empty lambda.
 */
@Composable
fun MyLibrarySearchHistoryTopSection(
    searchQuery: String,
    placeholderText: String,
    onClickSearch: (String) -> Unit,
    onClickBack: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable h0_2.() -> Unit = MyLibrarySearchHistoryTopSectionSingletons.topSectionScaffoldContent,
) {
    // The field shows searchQuery and reports edits through onSearchQueryChanged, so the caller
    // holds the text. Barcode and voice callbacks are no-ops here.
    MiseTopAppBar(
        title = {
            MyLibrarySearchField(
                autoFocus = false,
                placeholderText = placeholderText,
                onClickBarcodeScanner = {},
                onClickSearch = onClickSearch,
                onClickVoiceSearch = {},
                onSearchQueryChanged = onSearchQueryChanged,
                modifier = Modifier.fillMaxWidth(),
                query = searchQuery
            )
        },
        contentPadding = WindowInsets(0, 0, 0, 0),
        modifier = modifier.background(AppTheme.colors.backgroundColor).i(),
        navigationIcon = {
            IconButton(
                onClick = onClickBack,
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_back),
                        contentDescription = "Back",
                        tint = AppTheme.colors.iconColor
                    )
                }
            )
        },
        content = content
    )
}
