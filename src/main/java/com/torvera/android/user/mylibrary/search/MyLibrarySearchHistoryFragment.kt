/*
 * Hosts the library search-history screen as a Compose view and turns its callbacks into
 * navigation and analytics. The nav-args bundle builds the view model and also supplies the
 * initial query, the find method used for logging, and the filters and sorting passed on to the
 * results screen. View events are collected while the view is started, and a request for the
 * folder screen opens the bookmark-folder picker. The picker's result, like a library filter
 * chosen elsewhere, returns through parent fragment manager listeners and reaches the view model
 * as a SearchAction.
 */
package com.torvera.android.user.mylibrary.search

import mylibrary.analytics.MyLibraryAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.libraryfilters.LibraryFilter
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistoryBundle
import com.torvera.android.entity.mylibrary.MyLibrarySearchResultBundle
import com.torvera.android.user.mylibrary.MyLibraryFilter
import com.torvera.android.user.mylibrary.toMyLibraryRecipeFilter
import app.mise.compose.createComposeView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mylibrary.search.MyLibrarySearchHistoryFragmentArgs
import app.navigation.actions.NavigationActions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.results.setupLibraryFilterResultListener
import ui.results.setupObvoZoResultListener

class MyLibrarySearchHistoryFragment : Fragment() {

    private val navArgs by navArgs<MyLibrarySearchHistoryFragmentArgs>()

    /**
     * Koin receives the nav-args bundle as a parameter for building the view model, so navArgs
     * must be readable when viewModel is first accessed.
     */
    private val viewModel by viewModel<MyLibrarySearchHistoryViewModel>(parameters = { parametersOf(navArgs.bundle) })

    /**
     * Injected analytics that, in this fragment, only logs search clicks and cancel clicks.
     */
    private val searchHistoryRepository by inject<MyLibraryAnalytics>()

    private val searchHistoryBundle: MyLibrarySearchHistoryBundle
        get() = navArgs.bundle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createComposeView {
            Content()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // flowWithLifecycle on the view lifecycle pauses collection below STARTED, so navigate is
        // only called while the view is at least started.
        viewModel.viewEvents
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { action ->
                when (action) {
                    MyLibrarySearchSideEffect.NavigateToObvoZoScreen -> findNavController().navigate(
                        NavigationActions.toObvoZo(ObvoZoBundle(ObvoZoBundle.Mode.SelectBookmarkFolder))
                    )
                }
            }
            .launchIn(lifecycleScope)

        registerResultListeners()
    }

    private fun registerResultListeners() {
        // A LibraryFilter chosen on another screen comes back through the parent fragment manager
        // and is forwarded unchanged to the view model.
        parentFragmentManager.setupLibraryFilterResultListener(this) { selectedLibraryFilter ->
            onFilterSelected(selectedLibraryFilter)
        }

        // The picker's result value is not read. The view model is only sent
        // OnBookmarkFolderUpdated.
        parentFragmentManager.setupObvoZoResultListener(this) {
            dispatchObvoZoClick()
        }
    }

    @Composable
    private fun Content() {
        // A null primary filter from the screen is replaced with MyLibraryFilter.defaultFilter(),
        // while a null secondary filter stays null.
        MyLibrarySearchHistoryScreen(
            modifier = Modifier.fillMaxWidth(),
            initialQuery = searchHistoryBundle.query,
            viewModel = viewModel,
            onClickSearch = { searchQuery, recipeFilter, secondaryRecipeFilter ->
                onSearch(searchQuery, recipeFilter ?: MyLibraryFilter.defaultFilter(), secondaryRecipeFilter)
            },
            onClickBack = { onDismiss() }
        )
    }

    private fun dispatchObvoZoClick() {
        viewModel.onViewEvent(SearchAction.OnBookmarkFolderUpdated)
    }

    private fun onSearch(query: String, recipeFilter: MyLibraryFilter, secondaryRecipeFilter: MyLibraryFilter?) {
        // Logs with the find method this screen was opened with, whereas the result bundle below
        // always sets MYLIBRARY_TAB.
        searchHistoryRepository.logSearchHistoryClick(query, searchHistoryBundle.findMethod)

        // Popping first removes the history screen before results are pushed, so going back from
        // the results screen skips it.
        findNavController().popBackStack()

        // Both filters are converted to the entity MyLibraryRecipeFilter. The filter list and
        // sorting from the incoming bundle pass through unchanged.
        findNavController().navigate(
            NavigationActions.toMyLibrarySearchResult(
                bundle = MyLibrarySearchResultBundle(
                    query = query,
                    recipeFilterValue = recipeFilter.toMyLibraryRecipeFilter(),
                    secondaryRecipeFilterValue = secondaryRecipeFilter?.toMyLibraryRecipeFilter(),
                    recipeFilters = searchHistoryBundle.recipeFilters,
                    recipeSorting = searchHistoryBundle.recipeSorting,
                    findMethod = LegacyFindMethod.MYLIBRARY_TAB
                )
            )
        )
    }

    /**
     * Leaves without searching and records the exit as a cancel click.
     */
    private fun onDismiss() {
        searchHistoryRepository.logSearchHistoryCancelClick()
        findNavController().popBackStack()
    }

    private fun onFilterSelected(selectedLibraryFilter: LibraryFilter) {
        viewModel.onViewEvent(SearchAction.OnLibraryFilterSelected(selectedLibraryFilter))
    }
}
