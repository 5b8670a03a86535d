/*
 * Shows search suggestions for a cookbook search. Typing sends actions to the view model, and
 * three view-model flows drive the screen: results toggle loading and fill the adapter, events
 * open a dialog or navigate, and hints set the field's hint. onViewCreated sets up the toolbar and
 * search bar, starts the three collectors and then sets up the list. flowWithLifecycle keeps each
 * collector running only while the view lifecycle is at least STARTED. args.params supplies the
 * cookbook, the initial query and via, and it may be null wherever it is read.
 */
package com.torvera.android.cookbooks.recipesearch.suggestions

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import fragment.binding.viewBinding
import com.torvera.android.entity.Result
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.ui.commons.recyclerview.StableLinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import imageloader.ImageLoader
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.R
import searchstate.SearchAction
import searchstate.SearchEvent
import searchsuggestions.SearchSuggestionsArgs
import searchsuggestions.SearchSuggestionsViewModel
import suggestionlist.SuggestionsAdapter
import app.ui.extensions.hideKeyboard
import viewutils.hintText
import app.ui.extensions.showKeyboard
import viewutils.style

class CookbookRecipeSearchSuggestionsFragment : Fragment(R.layout.fragment_cookbook_recipe_search_suggestions) {

    private val binding by viewBinding(ViewBindingFactory, BindingCleaner)
    private val args by navArgs<SearchSuggestionsArgs>()
    /**
     * The view model is created with the argument's cookbook, which is null when args.params is
     * null.
     */
    private val viewModel by viewModel<SearchSuggestionsViewModel> { parametersOf(args.params?.cookbook) }
    /**
     * The adapter is injected lazily with this fragment, an image loader and the view model, so it
     * exists only once something first reads it.
     */
    private val suggestionsAdapter: SuggestionsAdapter by inject { parametersOf(this, ImageLoader.get(this), viewModel) }

    private fun navigateToSearch(params: SearchQueryParams) {
        binding.root.hideKeyboard()
        // The cast fails with an exception if the graph has no cookbook_search_graph node or that
        // node is not a NavGraph.
        val navController = findNavController()
        // Makes the suggestions screen the start destination of the search graph
        (navController.graph.findNode(R.id.cookbook_search_graph) as NavGraph)
            .setStartDestination(R.id.cookbook_search_suggestions)
        // The event's params keep their own query fields, but via and cookbook are always replaced
        // by this screen's arguments, both null when args.params is null.
        navController.navigate(
            LorvibexNavigationDirections.searchResults(
                params.copy(via = args.params?.via, cookbook = args.params?.cookbook)
            )
        )
    }

    private fun addSearchTextWatcher(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            // The clear icon is shown only for non-empty text. Every edit, including programmatic
            // ones, dispatches the trimmed text; for example "  pasta " becomes "pasta".
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (text.isNullOrEmpty()) binding.clearIconView.isVisible = false else binding.clearIconView.isVisible = true
                viewModel.dispatch(SearchAction.QueryChanged(text.toString().trim()))
            }
        })

        // The search action is always consumed, even for a blank query, which dispatches nothing.
        // Any other action returns false so default handling goes on.
        editText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val query = v.text.toString().trim()
                if (query.isNotBlank()) viewModel.dispatch(SearchAction.Submit(query))
                true
            } else {
                false
            }
        }
    }

    private fun setupToolbar() {
        style(binding.searchTabToolbar)
        // The keyboard is hidden before the back press so it does not outlive the screen.
        binding.searchTabToolbar.setNavigationOnClickListener {
            binding.root.hideKeyboard()
            requireActivity().onBackPressed()
        }
    }

    private fun setupSearchBar() {
        // The watcher is attached before setText, so the initial query, even an absent one, passes
        // through onTextChanged and sets the clear icon and the first QueryChanged. The cursor
        // then goes to the end: "soup" gives 4, and a null query gives 0.
        binding.searchEditText.also { searchEditText ->
            addSearchTextWatcher(searchEditText)
            searchEditText.showKeyboard()
            searchEditText.setText(args.params?.query)
            searchEditText.setSelection(args.params?.query?.length ?: 0)
        }
        binding.clearIconView.setOnClickListener {
            // Clearing goes through the watcher, which hides the icon and dispatches an empty
            // query.
            binding.searchEditText.text.clear()
        }
    }

    private fun setupSuggestionsList() {
        binding.suggestionWordListView.also { suggestionList ->
            suggestionList.setHasFixedSize(true)
            // A vertical, non-reversed layout manager.
            suggestionList.layoutManager = StableLinearLayoutManager(
                suggestionList.context,
                RecyclerView.VERTICAL,
                false
            )
            suggestionList.adapter = suggestionsAdapter
            // Hides the keyboard as soon as the user starts dragging the list
            suggestionList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        suggestionList.hideKeyboard()
                    }
                }
            })
        }
    }

    private fun showDeleteSearchHistoryDialog(searchBarInput: String, queryToDelete: String, position: Int) {
        // The message fills queryToDelete into the string resource. Delete passes all three values
        // unchanged to DeleteHistory, and cancel only dismisses.
        AlertDialogBuilder(requireContext())
            .setMessage(String.format(getString(R.string.dialog_message_delete_search_history), queryToDelete))
            .setPositiveButton(R.string.delete) { _: DialogInterface, _: Int ->
                viewModel.dispatch(SearchAction.DeleteHistory(searchBarInput, queryToDelete, position))
            }
            .setNegativeButton(R.string.cancel) { _: DialogInterface, _: Int ->
            }
            .show()
    }

    private fun showLoading(isLoading: Boolean) {
        // The loading view and the list are never visible at the same time.
        binding.loadingStateView.isVisible = isLoading
        binding.suggestionWordListView.isVisible = !isLoading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupSearchBar()

        // Loading shows the spinner, and Success hides it and submits the suggestions. Any other
        // Result leaves the screen as it was.
        lifecycleScope.launch {
            viewModel.resultFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { result ->
                    if (result is Result.Loading) {
                        showLoading(true)
                    } else if (result is Result.Success) {
                        showLoading(false)
                        suggestionsAdapter.submitSuggestions(result.data.suggestions)
                    }
                }
        }

        lifecycleScope.launch {
            viewModel.eventFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // Each SearchEvent type maps to one reaction: a dialog, a search, the cookbook
                    // screen or a recipe.
                    when (it) {
                        is SearchEvent.ShowDeleteDialog -> {
                            showDeleteSearchHistoryDialog(it.searchBarInput, it.queryToDelete, it.position)
                        }
                        is SearchEvent.NavigateToSearch -> {
                            navigateToSearch(it.params)
                        }
                        SearchEvent.OpenCookbook -> {
                            // The cookbook argument may be null here and is passed on as is.
                            val param = args.params?.cookbook
                            findNavController().navigate(LorvibexNavigationDirections.cookbookRecipes(param))
                        }
                        is SearchEvent.OpenRecipe -> {
                            // The recipe bundle is filled field by field from the event.
                            val bundle = RecipeViewBundle(
                                recipeId = it.id,
                                legacyFindMethod = it.legacyFindMethod,
                                findMethod = it.findMethod,
                                via = it.via
                            )
                            findNavController().navigate(LorvibexNavigationDirections.recipeView(bundle))
                        }
                    }
                }
        }

        lifecycleScope.launch {
            viewModel.hintFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // Each hint value is turned into text with the current context.
                    binding.searchEditText.hint = hintText(requireContext(), it)
                }
        }

        // The list is set up last, after the collectors have been launched.
        setupSuggestionsList()
    }
}
