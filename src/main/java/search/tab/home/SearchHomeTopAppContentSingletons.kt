/*
 * Holds the fixed slot lambdas that SearchHomeTopAppContent passes to MiseCollapsedTopAppBar, plus
 * preview content. Each lambda is a property of an object, so it is created once. The same
 * instance then reaches the bar on every recomposition, instead of a new lambda being built at the
 * call site.
 */
package search.tab.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torvera.android.search.R
import app.mise.compose.AppTheme

/**
 * The opt-in covers the experimental TopAppBarDefaults.enterAlwaysScrollBehavior call in the bar
 * preview.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object SearchHomeTopAppContentSingletons {
    val titleTextSlot: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.search_tab_title),
            style = AppTheme.typography.displayMedium
        )
    }

    /**
     * Takes BoxScope as its receiver because it is the content of BadgedBox. It draws the activity
     * icon that the dot badge sits on.
     */
    val badgeIconSlot: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_activity),
            contentDescription = "Activity",
            tint = AppTheme.colors.iconPrimary
        )
    }

    /**
     * Passed as topContent, so that slot emits nothing.
     */
    val emptyContentSlot: @Composable () -> Unit = {}

    // Preview content for the whole top app bar
    private val topAppContentPreview: @Composable () -> Unit = {
        SearchHomeTopAppContent(
            user = null,
            isPremium = false,
            showActivityBadge = true,
            topBarBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(),
            onClickDrawer = {},
            onClickSearchBar = {},
            onClickActivity = {}
        )
    }

    // Preview content for the search bar alone
    private val searchBarPreview: @Composable () -> Unit = {
        SearchTopAppBarSearchBar(
            onSearchBarClicked = {}
        )
    }
}
