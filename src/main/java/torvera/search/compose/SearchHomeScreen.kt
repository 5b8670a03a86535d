/*
 * Renders the search home screen as a Scaffold whose top bar hides and returns with scrolling. Its
 * body switches on viewState.uiState between an error panel, a loading indicator and the loaded
 * content. Data comes in only through the parameters, and user actions go out through
 * eventListener or the click lambdas. The screen keeps no state of its own apart from the scroll
 * behavior.
 */
package torvera.search.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tordavel.NavigationBadgeState
import app.mise.compose.AppTheme
import app.mise.compose.LoadingState
import app.mise.compose.ErrorStateContent
import ui.compose.utils.adaptiveScaffoldWindowInset
import resources.R
import search.home.SearchHomeEventListener
import search.home.SearchHomeEvent
import search.home.SearchHomeViewState
import search.tab.home.SearchHomeTopAppContent

/**
 * The experimental opt-in covers TopAppBarDefaults and its scroll behavior. The modifier parameter
 * is applied only to the Scaffold, not to the bodies inside it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongParameterList")
@Composable
fun SearchHomeScreen(
    viewState: SearchHomeViewState,
    eventListener: SearchHomeEventListener,
    badgesState: NavigationBadgeState,
    isMemberSearch: Boolean,
    onClickDrawer: () -> Unit,
    onClickSearchBar: () -> Unit,
    onClickActivity: () -> Unit,
    modifier: Modifier = Modifier
) {
    // One behavior object feeds both the nestedScroll connection and the top bar, so scroll deltas
    // from the content drive the bar's offset. With enterAlways, the bar hides on scroll down and
    // comes back on any scroll up, not only when the content reaches the top.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    Scaffold(
        // The top bar reacts to scrolling of the screen content
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            SearchHomeTopAppContent(
                user = viewState.userState?.user,
                isPremium = isMemberSearch,
                showActivityBadge = badgesState.showActivityBadge,
                topBarBehavior = scrollBehavior,
                onClickDrawer = onClickDrawer,
                onClickSearchBar = onClickSearchBar,
                onClickActivity = onClickActivity
            )
        },
        containerColor = AppTheme.colors.background,
        contentWindowInsets = adaptiveScaffoldWindowInset(),
        content = { contentPadding ->
            when (val uiState = viewState.uiState) {
                // Retry is the only action the error body offers. It sends OnRetry and leaves
                // the state change to the listener.
                SearchHomeViewState.SearchHomeUiState.Error -> {
                    // contentPadding is applied before the 24 dp margin, so the margin sits inside
                    // the Scaffold's insets and fillMaxSize fills whatever space is left.
                    ErrorStateContent(
                        modifier = Modifier
                            .padding(contentPadding)
                            .padding(24.dp)
                            .fillMaxSize(),
                        icon = AppTheme.illustrations.error,
                        title = stringResource(id = R.string.core_unexpected_error),
                        primaryButtonText = stringResource(id = R.string.core_try_again),
                        showPrimaryButton = true,
                        onPrimaryClick = { eventListener.onEvent(SearchHomeEvent.OnRetry) }
                    )
                }

                SearchHomeViewState.SearchHomeUiState.Loading -> {
                    // Here fillMaxSize comes first and the padding shrinks the area inside it. The
                    // extra 16 dp at the top moves the centered indicator down by half that
                    // amount, 8 dp.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(contentPadding)
                            .padding(top = 16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Only the width is filled, so the Box's Center alignment places the
                        // indicator vertically within the padded area.
                        LoadingState(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = R.string.component_loading_indicator_cooking)
                        )
                    }
                }

                is SearchHomeViewState.SearchHomeUiState.Success -> {
                    // Success is the only state that carries data. The idle content receives
                    // contentPadding unapplied and decides how to use it.
                    SearchHomeIdleContent(
                        contentPadding = contentPadding,
                        announcement = uiState.dalneLia,
                        searchHomeViewItems = uiState.searchHomeItems,
                        eventListener = eventListener
                    )
                }
            }
        }
    )
}
