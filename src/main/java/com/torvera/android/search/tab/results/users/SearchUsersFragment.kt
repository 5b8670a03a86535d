/*
 * Shows user search results in the list inherited from UserListFragment, with a search field
 * placed in the toolbar. Typed text is debounced and sent to SearchUsersViewModel as
 * SearchQueryChanged, and the same text goes to both adapters before the paged list is refreshed.
 * The view model's events redraw the empty state with suggested authors, and its effects go to
 * handleEvent. Both streams are collected only while the view is at least started.
 */
package com.torvera.android.search.tab.results.users

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import ui.recycler.decor.MarginDividerDecoration
import app.ui.extensions.hideKeyboard
import app.ui.extensions.setNavigationButton
import extensions.textChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import searchusers.SearchUsersFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.sellevik.android.recipe.search.restoftheworld.R
import app.userlist.UserListFragment
import app.userlist.UserListItem

class SearchUsersFragment : UserListFragment() {

    private lateinit var queryEditText: EditText
    private lateinit var clearIconView: ImageView

    private lateinit var viewUserSearch: View
    /**
     * Built lazily from the query in the navigation arguments, so the view model starts from the
     * query the screen was opened with.
     */
    private val viewModel: SearchUsersViewModel by viewModel { parametersOf(queryViewModel.query) }

    private val adapter: UserSearchResultsAdapter by inject(mode = LazyThreadSafetyMode.NONE) { parametersOf(this) }
    private val queryViewModel: SearchUsersFragmentArgs by navArgs()

    override fun getEventListener() = viewModel

    /**
     * Retry is handled by sending ClearQuery to the view model.
     */
    override val retryAction: () -> Unit = { viewModel.handleAction(SearchUsersAction.ClearQuery) }

    override val pagingDataFlow: Flow<PagingData<UserListItem>> get() = viewModel.pagingData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationButton()

        // With a non-null root, inflate attaches the layout to the toolbar and returns the toolbar
        // itself. The two findViewById calls below therefore search inside the toolbar.
        viewUserSearch = layoutInflater.inflate(R.layout.partial_search_recipes, binding.toolbar)
        queryEditText = viewUserSearch.findViewById(R.id.query_edittext)
        clearIconView = viewUserSearch.findViewById(R.id.clear_text_imageview)
        with(binding.itemList) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SearchUsersFragment.adapter
            addItemDecoration(MarginDividerDecoration(context))
        }

        setupSearchBar()

        // flowWithLifecycle stops collecting below STARTED and resumes when the view is started
        // again.
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::updateEmptyState)
        }

        lifecycleScope.launch {
            viewModel.effects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::handleEvent)
        }
    }

    private fun setupSearchBar() {
        val query = queryViewModel.query

        clearIconView.isGone = query.isNullOrEmpty()
        clearIconView.setOnClickListener { queryEditText.text.clear() }

        queryEditText.setText(query)
        queryEditText.setHint(R.string.search_users_hint)
        // Puts the cursor at the end of the restored query, or at 0 when the query is null.
        queryEditText.setSelection(query?.length ?: 0)
        // Typing "a", "ab", "abc" within 400 ms emits only "abc", and repeats of the same text are
        // dropped. The collection runs in the view's lifecycle scope, so it ends when the view is
        // destroyed.
        queryEditText.textChanges()
            .debounce(400L)
            .distinctUntilChanged()
            .onEach { text ->
                viewModel.handleAction(SearchUsersAction.SearchQueryChanged(text.toString()))
                clearIconView.isGone = text.isEmpty()
                adapter.setQuery(text.toString())
                userListAdapter.query = text.toString()
                userListAdapter.refresh()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        queryEditText.hideKeyboard()
    }

    private fun updateEmptyState(event: SearchUsersEvent) {
        when (event) {
            is SearchUsersEvent.UpdateEmptyState -> with(binding) {
                // An empty suggestion list shows the plain empty view; otherwise the suggestions
                // container is shown.
                val isAuthorListEmpty = event.suggestedAuthors.isEmpty()
                emptyView.isVisible = isAuthorListEmpty
                emptyViewSuggestions.isVisible = !isAuthorListEmpty

                // The recommended-authors title appears only if at least one item is a UserByApi.
                val containsHeader = event.suggestedAuthors.any { it is SearchUserItem.UserByApi }
                recommendedAuthorsTitleTextView.isVisible = containsHeader

                this@SearchUsersFragment.adapter.submitList(event.suggestedAuthors)
            }
        }
    }
}
