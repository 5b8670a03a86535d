/*
 * Shows live search suggestions while the user types and routes each choice to the right screen.
 * Typing in the search field is dispatched to SearchViewModel as query actions. Results, one-off
 * events and hint text come back as three flows, collected only while the view lifecycle is at
 * least STARTED. Results are filtered, then given to the injected SuggestionAdapter. Events drive
 * navigation and the delete-history dialog. Searches opened from here carry the via and
 * ingredients values from the navigation arguments in paramsViewModel.
 */
package com.torvera.android.search.tab.suggestions

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import chips.IngredientChip
import chips.IngredientChipEvent
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Result
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.SearchSuggestionItem
import com.torvera.android.search.R
import com.torvera.android.search.databinding.FragmentSuggestionsRecipesBinding
import com.torvera.android.ui.views.recyclerview.StableLinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import extensions.applyStyle
import app.ui.extensions.hideKeyboard
import app.ui.extensions.resolve
import app.ui.extensions.showKeyboard
import ingredients.IngredientChipsViewDelegate
import kotlinx.coroutines.launch
import model.SearchAction
import model.SearchSuggestions
import model.SearchViewEvent
import navigation.LorvibexNavigationDirections
import navigation.SearchNavigationDirections
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import recycler.SuggestionAdapter
import fragment.binding.viewBinding
import viewmodel.SearchParamsViewModel
import viewmodel.SearchViewModel

class SearchTabSuggestionsFragment : Fragment(R.layout.fragment_suggestions_recipes) {
    /**
     * On view teardown the RecyclerView's adapter is set to null. The adapter is a fragment
     * property that outlives the view, so this stops the destroyed RecyclerView from staying
     * attached to it.
     */
    private val binding: FragmentSuggestionsRecipesBinding by viewBinding(FragmentSuggestionsRecipesBinding::bind) {
        suggestionWordListView.adapter = null
    }
    private val paramsViewModel: SearchParamsViewModel by navArgs()
    /**
     * Injected with this fragment as its parameter and created once per fragment instance, not
     * once per view.
     */
    private val adapter: SuggestionAdapter by inject { parametersOf(this) }
    private val viewModel: SearchViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupSearchInput()
        // Sets up the ingredient chips; a selected chip is appended to the query and starts a search.
        get<IngredientChipsViewDelegate> {
            // The query is the current input, a space, then the chip text: input "pasta" and chip
            // "basil" give "pasta basil". setText fires the text watcher first, so QueryChanged is
            // dispatched before selectIngredient and the navigation.
            parametersOf(this, binding.searchRecyclerView, viewModel.currentIngredients(), { chip: IngredientChip ->
                val query = "${binding.viewRecipeSearch.searchInput.text} ${chip.text}"
                binding.viewRecipeSearch.searchInput.setText(query)
                viewModel.selectIngredient(IngredientChipEvent.Selected(query, chip))
                navigateToSearch(SearchQueryParams(query, FindMethod.INGREDIENT_CHIP))
            })
        }

        // flowWithLifecycle stops collecting when the view falls below STARTED and restarts it on
        // return, so no UI updates reach a stopped or destroyed view.
        lifecycleScope.launch {
            viewModel.searchResults()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // Loading shows the progress view in place of the list, and Success swaps them
                    // back before submitting. Any other Result leaves both views as they are.
                    when (it) {
                        is Result.Success -> {
                            setLoadingState(false)
                            submitSuggestions(filterSuggestions(it))
                        }
                        is Result.Loading -> setLoadingState(true)
                        else -> {}
                    }
                }
        }

        lifecycleScope.launch {
            viewModel.events()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // Each SearchViewEvent maps to one action: navigation, the delete dialog, or a
                    // search through navigateToSearch.
                    when (it) {
                        is SearchViewEvent.OpenQuery -> openQuery(it.query)
                        is SearchViewEvent.NavigateToQuery -> findNavController().navigate(
                            LorvibexNavigationDirections.openSearchRecipesByQuery(it.query)
                        )
                        is SearchViewEvent.DeleteDialog -> showDeleteHistoryDialog(it.searchBarInput, it.queryToDelete, it.position)
                        is SearchViewEvent.Recipe -> {
                            findNavController().navigate(
                                LorvibexNavigationDirections.openRecipePage(it.id, FindMethod.SEARCH_TAB)
                            )
                            // Hidden after navigate so the keyboard does not stay open over the
                            // recipe page.
                            binding.root.hideKeyboard()
                        }
                        is SearchViewEvent.Applied -> navigateToSearch(it.params)
                    }
                }
        }

        lifecycleScope.launch {
            // The hint arrives unresolved and is turned into text with the fragment's context on
            // each emission.
            viewModel.hint().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { hint ->
                binding.viewRecipeSearch.searchInput.hint = requireContext().resolve(hint)
            }
        }

        setupRecyclerView()
    }

    private fun setupToolbar() {
        with(binding.searchTabToolbar) {
            applyStyle()
            setNavigationOnClickListener {
                binding.root.hideKeyboard()
                // Hides the keyboard before delegating back handling to the activity.
                requireActivity().onBackPressed()
            }
        }
    }

    private fun setupSearchInput() = with(binding.viewRecipeSearch.searchInput) {
        // The watcher is attached before setText below, so prefilling from the arguments also
        // dispatches QueryChanged and sets the clear icon's visibility.
        bindSearchInput(this)
        showKeyboard()
        setText(paramsViewModel.params?.query)
        // Puts the cursor at the end of the prefilled query. With no params the text is null and
        // the cursor goes to 0.
        setSelection(paramsViewModel.params?.query?.length ?: 0)
        binding.viewRecipeSearch.clearIconView.setOnClickListener {
            // Clearing fires the text watcher, which hides the icon and dispatches an empty query.
            binding.viewRecipeSearch.searchInput.text.clear()
        }
    }

    private fun setupRecyclerView() {
        binding.suggestionWordListView.apply {
            setHasFixedSize(true)
            // Vertical layout that is not reversed.
            layoutManager = StableLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@SearchTabSuggestionsFragment.adapter
            addOnScrollListener(
                SuggestionScrollListener(binding.suggestionWordListView)
            )
        }
    }

    private fun submitSuggestions(suggestions: List<SearchSuggestionItem>) {
        adapter.submit(suggestions)
    }

    private fun openQuery(query: String) {
        findNavController().navigate(
            LorvibexNavigationDirections.openSearchQuery(query)
        )
    }

    private fun bindSearchInput(editText: EditText) = with(editText) {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(query: Editable?) {}

            override fun beforeTextChanged(query: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(query: CharSequence?, startIndex: Int, before: Int, addedCount: Int) {
                // The clear icon is visible only while the field has text.
                binding.viewRecipeSearch.clearIconView.visibility = if (query.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The view model gets the text trimmed, while the field itself keeps its spaces.
                viewModel.dispatch(SearchAction.QueryChanged("$query".trim()))
            }
        })

        // Any IME search action is consumed by returning true, but only non-blank trimmed text is
        // dispatched as a Search. Other actions return false and fall through to default handling.
        setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = textView.text.trim().toString()
                if (text.isNotBlank()) viewModel.dispatch(SearchAction.Search(text))
                true
            } else false
        }
    }

    private fun navigateToSearch(params: SearchQueryParams) {
        binding.root.hideKeyboard()
        findNavController().navigate(
            SearchNavigationDirections.openSearchRecipes(
                params.copy(via = paramsViewModel.params?.via, ingredients = paramsViewModel.params?.ingredients)
            )
        )
    }

    private fun showDeleteHistoryDialog(searchBarInput: String, queryToDelete: String, position: Int) {
        AlertDialogBuilder(requireContext())
            .setMessage(String.format(getString(R.string.dialog_message_delete_search_history), queryToDelete))
            .setPositiveButton(R.string.delete) { _, _ -> viewModel.dispatch(SearchAction.DeleteQuery(searchBarInput, queryToDelete, position)) }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    private fun setLoadingState(loading: Boolean) {
        // Exactly one of the progress view and the list is visible at a time.
        binding.loadingStateView.visibility = if (loading) View.VISIBLE else View.GONE
        binding.suggestionWordListView.visibility = if (loading) View.GONE else View.VISIBLE
    }

    private fun filterSuggestions(result: Result.Success<SearchSuggestions>): List<SearchSuggestionItem> =
        when (paramsViewModel.params?.ingredients) {
            null -> result.data.items
            else -> result.data.items.filter {
                it !is SearchSuggestionItem.SearchTipsItem && it !is SearchSuggestionItem.SearchUsersItem
            }
        }

    private inner class SuggestionScrollListener(
        private val view: RecyclerView
    ) : RecyclerView.OnScrollListener() {
        /**
         * Fires only when the user starts dragging, not for settling or programmatic scrolls, so
         * the keyboard closes once per manual scroll.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                view.hideKeyboard()
            }
        }
    }

}
