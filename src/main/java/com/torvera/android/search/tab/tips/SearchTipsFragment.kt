/*
 * Shows a paged list of search tips under a search field that is prefilled from the navigation
 * query. Each edit goes to the view model as a QueryChanged event. The view model's paging flow
 * feeds the adapter, and its event flow drives navigation, keyboard hiding and list refresh. The
 * view model is built with the query argument, and the adapter is injected with the view model.
 * The text watcher is kept in a field so that the binding teardown can detach it.
 */
package com.torvera.android.search.tab.tips

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.torvera.android.search.R
import com.torvera.android.search.databinding.FragmentSearchTipsBinding
import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider

import dependencies.ListItemDependencies

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import navigation.NavigationDirections

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import searchtips.SearchTipsEvent
import searchtips.SearchTipsFragmentArgs
import searchtips.SearchTipsViewEvent
import searchtips.SearchTipsViewModel

import searchtipslist.SearchTipsAdapter

import fragment.binding.viewBinding

import app.ui.extensions.hideKeyboard
import app.ui.extensions.setNavigationButton

class SearchTipsFragment : Fragment(R.layout.fragment_search_tips) {
    // Releases the list adapter and the search watcher when the binding is cleared
    private val binding: FragmentSearchTipsBinding by viewBinding(FragmentSearchTipsBinding::bind) {
        searchTipsRecyclerView.adapter = null
        watcher?.let { viewRecipeSearch.searchEditText.removeTextChangedListener(it) }
    }
    private val navArgs: SearchTipsFragmentArgs by navArgs()
    /**
     * Resolved lazily; resolving it reads viewModel, so the first use of the adapter also creates
     * the view model.
     */
    private val pagingAdapter: SearchTipsAdapter by inject {
        parametersOf(viewModel, ListItemDependencies.from(this))
    }
    /**
     * The query argument may be null, which is why the search field setup uses orEmpty on it.
     */
    private val viewModel: SearchTipsViewModel by viewModel { parametersOf(navArgs.query) }
    /**
     * Holds the exact listener instance that the binding cleanup removes; it stays null until
     * setupSearchField runs.
     */
    private var watcher: TextWatcher? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTipsList()
        setupToolbar()
        setupSearchField()

        // Events are only handled while the view is at least started
        lifecycleScope.launch {
            // Runs in the fragment's scope, but flowWithLifecycle ties collection to the view
            // lifecycle: it stops below STARTED and resumes when the view is started again.
            viewModel.events()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleState(it) }
        }
    }

    /**
     * RefreshTips reloads through the paging adapter rather than asking the view model for new
     * data.
     */
    private fun handleState(state: SearchTipsEvent) {
        when (state) {
            is SearchTipsEvent.OpenSearchResults -> findNavController().navigate(NavigationDirections.actionSearchResults(state.query))
            is SearchTipsEvent.OpenSearch -> findNavController().navigate(NavigationDirections.actionSearch())
            is SearchTipsEvent.HideKeyboard -> binding.searchTipsRecyclerView.hideKeyboard()
            is SearchTipsEvent.RefreshTips -> pagingAdapter.refresh()
        }
    }

    private fun setupSearchWatcher(editText: EditText) {
        watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon shows only while there is text; clearing the field hides it
                // again.
                if (s.isNullOrEmpty()) {
                    binding.viewRecipeSearch.clearIconView.visibility = View.GONE
                } else {
                    binding.viewRecipeSearch.clearIconView.visibility = View.VISIBLE
                }

                viewModel.onViewEvent(SearchTipsViewEvent.QueryChanged(s.toString()))
            }

            override fun afterTextChanged(s: Editable) = Unit
        }.also { editText.addTextChangedListener(it) }
    }

    private fun setupToolbar() {
        binding.searchTabToolbar.setNavigationButton()
        binding.searchTabToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    private fun setupSearchField() {
        binding.viewRecipeSearch.searchEditText.hint = getString(R.string.search_tips_hint)
        binding.viewRecipeSearch.searchEditText.setText(navArgs.query)
        // Puts the cursor after the prefilled text; for a null query orEmpty gives length 0, so
        // the cursor is at the start.
        binding.viewRecipeSearch.searchEditText.setSelection(navArgs.query.orEmpty().length)
        // The watcher is attached after setText, so the prefilled query does not send a
        // QueryChanged event.
        setupSearchWatcher(binding.viewRecipeSearch.searchEditText)
        binding.viewRecipeSearch.searchEditText.hideKeyboard()
        binding.viewRecipeSearch.clearIconView.setOnClickListener {
            // Clearing fires onTextChanged with empty text, which hides the icon and sends an
            // empty query.
            binding.viewRecipeSearch.searchEditText.text?.clear()
        }
    }

    private fun setupTipsList() {
        with(binding) {
            // The recycler view gets the adapter returned by bind(), not pagingAdapter itself; the
            // binding cleanup sets it back to null.
            searchTipsRecyclerView.adapter = PaginationSetupBuider(
                pagingAdapter,
                viewLifecycleOwner,
                searchTipsRecyclerView,
                loadingStateView,
                errorStateView,
                emptyStateView
            ).bind()
            searchTipsRecyclerView.itemAnimator = null

            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest drops work on an older PagingData as soon as a newer one arrives,
                // and the view lifecycle scope ends collection when the view is destroyed.
                viewModel.tipsPagingData().collectLatest {
                    pagingAdapter.submitData(viewLifecycleOwner.lifecycle, it)
                }
            }
            emptyStateView.setCallToActionButtonOnClickListener {
                // The empty-state button sends a retry to the view model and does not refresh the
                // list directly.
                viewModel.onViewEvent(SearchTipsViewEvent.RetryClicked)
            }
        }
    }
}
