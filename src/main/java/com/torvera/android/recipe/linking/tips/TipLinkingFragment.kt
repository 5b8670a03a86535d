/*
 * Shows a paged, searchable list of cooking tips and sends the chosen tip back to the recipe
 * editor as a linking result. The view model supplies the paging data, which goes to the adapter,
 * and navigation events, which are handled while the view is at least started. A tip chosen on the
 * preview screen comes back through the current back stack entry's saved state and is passed to
 * the view model as a view event. Arguments must hold the request code and the selected local ID,
 * as newInstance provides.
 */
package com.torvera.android.recipe.linking.tips

import midenor.view.CookingTipAdapter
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
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.recipe.databinding.FragmentTipLinkingBinding
import midenor.CookingTipNavigation
import midenor.ViewEvent
import ui.recycler.decor.LinearSpacingDecoration
import app.navigation.actions.NavigationActions
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.linking.LinkingResponseData
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paging.PagingAdapterBuilder
import resources.Dimens
import resources.LayoutIds
import resources.Strings
import resources.ViewIds
import savedstate.observeNavigationResult
import recipe.linking.host.SearchQueryListener
import fragment.binding.viewBinding
import linking.tips.TipLinkingViewModel

class TipLinkingFragment : Fragment(LayoutIds.fragmentTipLinking), SearchQueryListener {

    private val binding: FragmentTipLinkingBinding by viewBinding(FragmentTipLinkingBinding::bind)
    private val linkingViewModel by viewModel<TipLinkingViewModel>()
    private val cookingTipAdapter: CookingTipAdapter by inject {
        parametersOf(this)
    }
    /**
     * Read on first use. A missing argument throws IllegalArgumentException, so no result can be
     * built without it. LazyThreadSafetyMode.NONE means access is not synchronized and must stay
     * on one thread.
     */
    private val selectedLocalId: LocalId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable<LocalId>("tipLinkingParams")
            ?: throw IllegalArgumentException("Cannot open recipe linking fragment without selected local ID.")
    }

    companion object {
        /**
         * These keys must match the ones read in selectedLocalId and returnToRecipeEditor. The
         * request code is echoed back unchanged in the result.
         */
        fun newInstance(requestCode: Int, itemSelectedLocalId: LocalId): TipLinkingFragment =
            TipLinkingFragment().apply {
                arguments = bundleOf(
                    "requestCode" to requestCode,
                    "tipLinkingParams" to itemSelectedLocalId
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tipLinkingRecyclerView.apply {
            adapter = PagingAdapterBuilder(
                cookingTipAdapter,
                viewLifecycleOwner,
                binding.tipLinkingRecyclerView,
                binding.loadingStateView,
                binding.errorStateView,
                binding.emptyStateView
            ).build()
            itemAnimator = null
            val verticalSpacing = resources.getDimensionPixelOffset(Dimens.linkingTipSpacing)
            addItemDecoration(LinearSpacingDecoration(0, 0, verticalSpacing, 1))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished submit when new PagingData arrives, for example
            // after a query change. Passing the view lifecycle ties submission to the view, not
            // the fragment.
            linkingViewModel.pagingDataFlow.collectLatest { pagingData ->
                cookingTipAdapter.submitData(viewLifecycleOwner.lifecycle, pagingData)
            }
        }

        lifecycleScope.launch {
            // Launched in the fragment's scope, but flowWithLifecycle collects only while the view
            // is at least STARTED. Events are therefore not handled while the view is stopped.
            linkingViewModel.uiEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }

        observePreviewedTip()
    }

    private fun observePreviewedTip() {
        // With no current back stack entry, no observer is registered and preview results are
        // ignored.
        findNavController().currentBackStackEntry?.savedStateHandle?.observeNavigationResult(
            "PREVIEWED_TIP_LINKED_KEY",
            viewLifecycleOwner
        ) { result: CookingTip ->
            linkingViewModel.onViewEvent(ViewEvent.BackToRecipeEditorClicked(result))
        }
    }

    private fun handleEvent(event: CookingTipNavigation) {
        when (event) {
            is CookingTipNavigation.BackToRecipeEditor -> returnToRecipeEditor(event)
            is CookingTipNavigation.PreviewCookingTip -> {
                findNavController().navigate(NavigationActions.toCookingTip(event.tip, true))
            }
            // A dismissal makes the adapter reload its paging data from the start.
            CookingTipNavigation.Dismissed -> cookingTipAdapter.refresh()
        }
    }

    private fun returnToRecipeEditor(event: CookingTipNavigation.BackToRecipeEditor) {
        // requireArguments throws if the fragment has no arguments. The result always carries
        // resultCode 1.
        val extras = bundleOf(
            "Arguments.RecipeLinkingResponseDataKey" to LinkingResponseData(
                requestCode = requireArguments().getInt("requestCode"),
                resultCode = 1,
                linkingTargetId = selectedLocalId,
                linkedData = event.tip
            )
        )

        // Both the result and the pop go through the parent fragment, and popping with false keeps
        // the recipe linking destination on the stack. With no parent fragment, nothing happens.
        parentFragment?.apply {
            setFragmentResult("Arguments.RecipeLinkingResponseDataKey", extras)
            findNavController().popBackStack(ViewIds.recipeLinkingDestination, false)
        }
    }

    override fun onQueryChanged(query: String) {
        linkingViewModel.onViewEvent(ViewEvent.SearchQueryChanged(query))
        showSearchState(query)
    }

    private fun showSearchState(query: String) {
        with (binding.emptyStateView) {
            // A non-empty query shows a no-results message with the query and no headline or
            // image. For example, "salt" gives an empty headline, noSearchResultsFor formatted
            // with "salt", and showImage false. An empty query restores the default no-tips
            // headline, description and image.
            val defaultStateDisplayed = query.isNotEmpty()
            headlineText = if (defaultStateDisplayed) {
                ""
            } else {
                getString(Strings.noTipsHeadline)
            }
            descriptionText = if (defaultStateDisplayed) {
                getString(Strings.noSearchResultsFor, query)
            } else {
                getString(Strings.noTipsDescription)
            }
            showImage = !defaultStateDisplayed
        }
    }
}
