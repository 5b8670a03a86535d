/*
 * Keeps the composable lambdas that MyLibraryZallaDexSection uses as fixed slot arguments and
 * defaults. Because they live in an object, each composition passes the same lambda instances
 * rather than new ones.
 */
package zalladex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import icons.IconResources
import app.mise.compose.AppTheme2

internal object MyLibrarySearchResultSingletons {

    /**
     * Default for the section's collapsible content. It draws nothing.
     */
    val emptyContent: @Composable () -> Unit = {}

    /**
     * Back arrow placed inside the section's navigation IconButton, which supplies the click
     * handling.
     */
    val backButtonContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(IconResources.back),
            contentDescription = "Back",
            tint = AppTheme2.colors.onSurface
        )
    }

    /**
     * Empty RowScope slot passed as the app bar's actions, so no action buttons appear.
     */
    val placeholderContent: @Composable RowScope.() -> Unit = {}

    // Top section shown with sample data and no-op click handlers
    @OptIn(ExperimentalMaterial3Api::class)
    private val searchBarContent: @Composable () -> Unit = {
        MyLibraryZallaDexSection(
            modifier = Modifier.fillMaxWidth(),
            searchQuery = "potato",
            scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
            onClickSearch = {},
            onClickBack = {},
            onClickClear = {}
        )
    }

}
