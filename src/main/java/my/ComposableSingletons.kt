/*
 * Holds composable lambdas for the search results top app bar: four private sample bars, each a
 * different mix of query and filter flags, plus two public icon lambdas.
 * SearchResultsHostTopAppBar passes the icon lambdas as content for its back button and its badged
 * filter box. Because they are stored in vals, every read returns the same lambda instance. Each
 * sample bar is wired to its own set of three do-nothing callbacks below, so no two samples share
 * a handler.
 */
package my

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme2
import designsystem.Drawables

/** Shared composable lambdas of the search results top app bar. */
object ComposableSingletons {
    /** Sample bar with an empty query, no filter dot and no filter action. */
    private val emptySearchBarLambda: @Composable () -> Unit = {
        SearchResultsHostTopAppBar(
            searchQuery = "",
            showFilterDot = false,
            showFilterAction = false,
            onClickSearch = ::ignoreQueryInEmptySearchBar,
            onClickBack = ::noopBackClickInEmptySearchBar,
            onClickFilter = ::noopFilterClickInEmptySearchBar,
            modifier = Modifier.fillMaxWidth(),
        )
    }

    /** Sample bar with a query and the filter action without a dot. */
    private val searchBarLambda: @Composable () -> Unit = {
        SearchResultsHostTopAppBar(
            searchQuery = "なすピザ",
            showFilterDot = false,
            showFilterAction = true,
            onClickSearch = ::ignoreQueryInSearchBarInactive,
            onClickBack = ::noopBackClickInSearchBarInactive,
            onClickFilter = ::noopFilterClickInSearchBarInactive,
            modifier = Modifier.fillMaxWidth(),
        )
    }

    /** Sample bar with a query and the filter action with a dot. */
    private val searchBarFilterLambda: @Composable () -> Unit = {
        SearchResultsHostTopAppBar(
            searchQuery = "なすピザ",
            showFilterDot = true,
            showFilterAction = true,
            onClickSearch = ::ignoreQueryInSearchBarFilterActive,
            onClickBack = ::noopBackClickInSearchBarFilterActive,
            onClickFilter = ::noopFilterClickInSearchBarFilterActive,
            modifier = Modifier.fillMaxWidth(),
        )
    }

    /** Sample bar with a query and no filter action. */
    private val searchBarNoFilterLambda: @Composable () -> Unit = {
        SearchResultsHostTopAppBar(
            searchQuery = "なすピザ",
            showFilterDot = false,
            showFilterAction = false,
            onClickSearch = ::ignoreQueryInSearchBarNoFilter,
            onClickBack = ::noopBackClickInSearchBarNoFilter,
            onClickFilter = ::noopFilterClickInSearchBarNoFilter,
            modifier = Modifier.fillMaxWidth(),
        )
    }

    /** Back navigation icon. */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Drawables.backArrow),
            contentDescription = "Back",
            tint = AppTheme2.colors.navigationIconColor,
        )
    }

    /** Filter icon shown inside the badged box. */
    val filterBadgeIconLambda: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(AppTheme2.icons.filterUnselected),
            contentDescription = "Open recipe filter",
        )
    }

    /**
     * Receives the query from the empty sample bar and discards it. The bar passes this one
     * function for both edits and submissions of its empty query.
     */
    private fun ignoreQueryInEmptySearchBar(_query: String) = Unit

    /**
     * Back press in the empty sample bar does nothing.
     */
    private fun noopBackClickInEmptySearchBar() = Unit

    /**
     * Never reached in practice: the empty sample sets showFilterAction to false, so the bar never
     * builds the filter button that would call this.
     */
    private fun noopFilterClickInEmptySearchBar() = Unit

    /**
     * Discards every edited or submitted query from the sample bar that has a filter action but no
     * dot.
     */
    private fun ignoreQueryInSearchBarInactive(_query: String) = Unit

    /**
     * Back press in that sample does nothing.
     */
    private fun noopBackClickInSearchBarInactive() = Unit

    /**
     * Reachable: that sample shows the filter action with a non-blank query, so the button is
     * enabled and its clicks land here with no effect.
     */
    private fun noopFilterClickInSearchBarInactive() = Unit

    /**
     * Discards queries from the sample that shows the filter dot.
     */
    private fun ignoreQueryInSearchBarFilterActive(_query: String) = Unit

    /**
     * Back press in the dot sample does nothing.
     */
    private fun noopBackClickInSearchBarFilterActive() = Unit

    /**
     * Reachable from an enabled filter button, because the query is non-blank, drawn with the
     * badge dot.
     */
    private fun noopFilterClickInSearchBarFilterActive() = Unit

    /**
     * Discards queries from the sample that hides the filter action.
     */
    private fun ignoreQueryInSearchBarNoFilter(_query: String) = Unit

    /**
     * Back press in the no-filter sample does nothing.
     */
    private fun noopBackClickInSearchBarNoFilter() = Unit

    /**
     * Never invoked, because showFilterAction is false in that sample and so the filter button is
     * never composed.
     */
    private fun noopFilterClickInSearchBarNoFilter() = Unit
}
