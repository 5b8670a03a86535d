/*
 * Builds the top bar of the search history screen, with a back button and a search field in the
 * title slot whose readOnly flag is false. The field is controlled: it shows searchQuery and
 * passes each edit to onSearchQueryChanged, while onClickSearch goes to the field unchanged and
 * back taps go straight to onClickBack. The content slot is passed through to MiseTopAppBar. By
 * default it is the empty lambda from MyLibrarySearchHistoryTopSectionSingletons.
 */
package mylibrary.search.items

import androidx.compose.foundation.background
import com.torvera.android.user.R
import app.search5.MiseTopAppBar
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import app.mise.compose.AppTheme
import androidx.compose.runtime.Composable

/**
 * The bar's own window insets are set to zero, and statusBarsPadding is added to the modifier
 * after background. As a result the background color also fills the area behind the status bar,
 * while the bar's content sits below it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyLibrarySearchHistoryTopSection(
    searchQuery: String,
    placeholderText: String,
    onClickSearch: (String) -> Unit,
    onClickBack: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit = MyLibrarySearchHistoryTopSectionSingletons.topSectionScaffoldContent,
) {
    // The field shows searchQuery and reports edits through onSearchQueryChanged, so the caller
    // holds the text. Content and clear taps need no callback here.
    MiseTopAppBar(
        title = {
            MyLibrarySearchField(
                readOnly = false,
                placeholderText = placeholderText,
                onClickContent = {},
                onClickSearch = onClickSearch,
                onClickClear = {},
                onSearchQueryChanged = onSearchQueryChanged,
                modifier = Modifier.fillMaxWidth(),
                query = searchQuery
            )
        },
        windowInsets = WindowInsets(0, 0, 0, 0),
        modifier = modifier.background(AppTheme.colors.backgroundColor).statusBarsPadding(),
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
