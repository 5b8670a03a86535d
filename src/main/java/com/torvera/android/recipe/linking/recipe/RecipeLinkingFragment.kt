/*
 * Shows a paged, searchable list of recipes that can be linked to a selected item, and sends the
 * chosen recipe back to the hosting fragment. The view model supplies both the paging data and a
 * stream of navigation events. handleEvent turns those events into a returned result, a preview
 * screen or a list refresh. Search text arrives from the host through onQueryChanged, which
 * updates both the view model and the empty-state text. The arguments set by newInstance must be
 * present, because localId and returnResult read them.
 */
package com.torvera.android.recipe.linking.recipe

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.mobile.kmp.type.FindMethod
import com.torvera.android.recipe.databinding.FragmentRecipeLinkingBinding
import ui.recycler.decor.LinearSpacingDecoration
import recipe.navigation.RecipeNavigation
import recipe.navigation.RecipeViewEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.linking.LinkingResponseData
import app.navigation.actions.NavigationActions
import org.koin.androidx.viewmodel.ext.android.viewModel
import paging.PagingAdapterBuilder
import recipe.linking2.RecipeLinkingAdapter
import recipe.linking2.RecipeLinkingViewModel
import resources.Dimens
import resources.Icons
import resources.LayoutIds
import resources.ViewIds
import savedstate.observeNavigationResult
import recipe.linking.host.SearchQueryListener
import fragment.binding.viewBinding
import kotlin.LazyThreadSafetyMode

class RecipeLinkingFragment : Fragment(LayoutIds.RECIPE_LINKING), SearchQueryListener {

    private val binding by viewBinding(FragmentRecipeLinkingBinding::bind)

    private val viewModel: RecipeLinkingViewModel by viewModel()

    /**
     * This value is read only when a result is returned, so a missing argument throws at that
     * moment rather than when the fragment is created.
     */
    private val localId: LocalId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable("recipeLinkingParams")
            ?: throw IllegalArgumentException("Cannot open recipe linking fragment without selected local ID.")
    }

    /**
     * The adapter is held by the fragment, not the view, so the same instance is reused if the
     * view is recreated.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { RecipeLinkingAdapter(viewModel) }

    private fun handleEvent(event: RecipeNavigation) {
        when (event) {
            is RecipeNavigation.BackToRecipeEditor -> returnResult(event)
            is RecipeNavigation.PreviewRecipe -> findNavController().navigate(
                NavigationActions.toRecipeViewBundle(
                    RecipeViewBundle(
                        recipeId = event.recipe.id,
                        recipe = event.recipe,
                        legacyFindMethod = LegacyFindMethod.RECIPE_EDITOR,
                        findMethod = FindMethod.RECIPE_EDITOR,
                    )
                )
            )
            // Dismiss reloads the paged list from its source instead of navigating.
            RecipeNavigation.Dismiss -> {
                adapter.refresh()
            }
        }
    }

    private fun returnResult(event: RecipeNavigation.BackToRecipeEditor) {
        // If "requestCode" is absent, getInt gives 0. The result code is always 1, and the target
        // is the local ID the screen was opened for.
        val bundle = bundleOf(
            "Arguments.RecipeLinkingResponseDataKey" to LinkingResponseData(
                requestCode = requireArguments().getInt("requestCode"),
                resultCode = 1,
                linkingTargetId = localId,
                linkedData = event.recipe,
            )
        )
        // The result goes to the hosting fragment, which is then brought back to the top of the stack
        parentFragment?.setFragmentResult("Arguments.RecipeLinkingResponseDataKey", bundle)
        // Pops every destination above RECIPE_LINKING on the parent's controller and keeps that
        // destination itself. With no parent fragment, neither this call nor the result call above
        // does anything.
        parentFragment?.findNavController()?.popBackStack(ViewIds.RECIPE_LINKING, false)
    }

    private fun setupList() {
        val recyclerView = binding.recipeLinkingRecyclerView

        // The recycler view gets the built adapter rather than the raw one; the loading, error and
        // empty views are handed to the builder.
        recyclerView.adapter = PagingAdapterBuilder(
            adapter,
            viewLifecycleOwner,
            recyclerView,
            binding.loadingStateView,
            binding.errorStateView,
            binding.emptyStateView,
        ).build()
        // With no item animator, list updates appear without animation.
        recyclerView.itemAnimator = null

        val spacing = recyclerView.resources.getDimensionPixelOffset(Dimens.RECIPE_LINKING_SPACING)
        recyclerView.addItemDecoration(LinearSpacingDecoration(0, 0, spacing, 1))

        // collectLatest cancels a pending submitData when newer paging data arrives. Collection is
        // tied to the view lifecycle, so it ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingDataFlow.collectLatest {
                adapter.submitData(viewLifecycleOwner.lifecycle, it)
            }
        }
    }

    /**
     * For the query "soup", the headline is blanked, the description is the search-empty format
     * filled with "soup", and the image is hidden. An empty query restores the default headline,
     * description and image.
     */
    private fun updateEmptyState(query: String) {
        val errorView = binding.emptyStateView
        if (query.isNotEmpty()) {
            errorView.headlineText = ""
            errorView.descriptionText = getString(
                Icons.SEARCH_EMPTY_FORMAT,
                query,
            )
            errorView.showImage = false
        } else {
            errorView.headlineText = getString(Icons.EMPTY_HEADLINE)
            errorView.descriptionText = getString(Icons.EMPTY_DESCRIPTION)
            errorView.showImage = true
        }
    }

    // A recipe confirmed on the preview screen is handed back through the previous entry's saved state
    private fun observePreviewedRecipe() {
        // With no previous back-stack entry, nothing is observed. A received recipe is sent to the
        // view model as a RecipeEditorClicked event.
        findNavController().previousBackStackEntry?.savedStateHandle?.observeNavigationResult(
            "PREVIEWED_RECIPE_LINKED_KEY",
            viewLifecycleOwner,
        ) { result: Recipe ->
            viewModel.onViewEvent(RecipeViewEvent.RecipeEditorClicked(result))
        }
    }

    /**
     * This reads the binding, so it must only be called while the view exists.
     */
    override fun onQueryChanged(query: String) {
        viewModel.onViewEvent(RecipeViewEvent.SearchQueryChanged(query))
        updateEmptyState(query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()

        // The collection runs in the fragment's scope but pauses whenever the view lifecycle drops
        // below STARTED. Events are handled only while the view is visible.
        lifecycleScope.launch {
            viewModel.viewEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                handleEvent(it)
            }
        }
        observePreviewedRecipe()
    }

    companion object Factory {

        /**
         * These keys match those read by localId and returnResult.
         */
        fun newInstance(
            requestCode: Int,
            itemSelectedLocalId: LocalId,
        ): RecipeLinkingFragment {
            return RecipeLinkingFragment().apply {
                arguments = bundleOf(
                    "requestCode" to requestCode,
                    "recipeLinkingParams" to itemSelectedLocalId,
                )
            }
        }
    }
}
