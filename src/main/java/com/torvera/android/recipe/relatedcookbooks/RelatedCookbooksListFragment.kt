/*
 * Shows a paginated list of cookbooks related to a recipe and opens a cookbook's detail page when
 * the view model reports a selection. The view model is built from the navigation bundle. The
 * adapter is built from Koin with this fragment and that view model, so taps in the list can reach
 * the view model. Paging data flows from the view model into the adapter, while a separate state
 * stream drives navigation. The toolbar and the list must be set up before the state is collected.
 */
package com.torvera.android.recipe.relatedcookbooks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.cookbooks.CookbookDetailBundle
import com.torvera.android.recipe.R
import com.torvera.android.recipe.databinding.FragmentRelatedCookbooksListBinding
import decorations.SpacingItemDecoration
import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import extensions.style
import fragment.binding.viewBinding

class RelatedCookbooksListFragment : Fragment(R.layout.fragment_related_cookbooks_list) {

    private val navArgs by navArgs<RelatedCookbooksListFragmentArgs>()
    /**
     * The trailing block clears the recycler view's adapter, so the view stops referring to the
     * adapter.
     */
    private val binding by viewBinding(FragmentRelatedCookbooksListBinding::bind) {
        relatedCookbooksRecyclerView.adapter = null
    }
    /**
     * The view model is created with the recipe's bundle from the navigation arguments.
     */
    private val viewModel by viewModel<RelatedCookbooksListViewModel> { parametersOf(navArgs.bundle) }

    // The adapter is resolved from Koin with the fragment and its view model as parameters.
    private val cookbooksAdapter: CookbooksAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Because this lazy belongs to the fragment and not to its view, one adapter instance is
        // reused if the view is recreated.
        this.getKoin().get { parametersOf(this, viewModel) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()

        setupRecyclerView()

        // Collection pauses while the view lifecycle is below STARTED and resumes when it is
        // started again.
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state -> openCookbookDetail(state) }
        }
    }

    /**
     * Only a Success state navigates, and all other states are ignored. The detail page is opened
     * with the recipe find method and the related-cookbooks source.
     */
    private fun openCookbookDetail(state: RelatedCookbooksState) {
        if (state is RelatedCookbooksState.Success) {
            findNavController().navigate(
                LorvibexNavigationDirections.openCookbookDetail(
                    CookbookDetailBundle(
                        cookbookId = state.cookbookId,
                        findMethod = FindMethod.RECIPE,
                        via = Via.RELATED_COOKBOOKS_PAGE
                    )
                )
            )
        }
    }

    private fun setupRecyclerView() {
        binding.relatedCookbooksRecyclerView.apply {
            // The recycler view gets the adapter returned by bind(), which is built around
            // cookbooksAdapter and the loading and error views, not cookbooksAdapter itself.
            adapter = PaginationSetupBuider(
                cookbooksAdapter,
                viewLifecycleOwner,
                binding.relatedCookbooksRecyclerView,
                binding.loadingStateView,
                binding.errorStateView,
                null,
            ).bind()

            addItemDecoration(
                SpacingItemDecoration(
                    startEnd = resources.getDimensionPixelSize(R.dimen.edge_spacing),
                    top = resources.getDimensionPixelSize(R.dimen.item_spacing),
                )
            )
            // Without an item animator, paging updates redraw rows without change animations.
            itemAnimator = null
        }

        // collectLatest drops an unfinished submitData call when a newer paging stream arrives,
        // and the view-lifecycle scope ends collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.cookbooks.collectLatest { data ->
                cookbooksAdapter.submitData(viewLifecycleOwner.lifecycle, data)
            }
        }
    }

    private fun setupToolbar() =
        with(binding.toolbar) {
            val navController = findNavController()
            // Navigating up is never handled by a fallback listener.
            val appBarConfiguration =
                AppBarConfiguration.Builder(findNavController().graph).setDrawerLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build()

            setupWithNavController(navController, appBarConfiguration)
            style()
            // This is set after setupWithNavController so it replaces that listener: the
            // navigation icon triggers the activity's back press instead of navigate-up.
            setNavigationOnClickListener(::navigateBack)
        }

    private fun navigateBack(view: View) = requireActivity().onBackPressed()
}
