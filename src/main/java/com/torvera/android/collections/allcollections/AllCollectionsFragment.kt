/*
 * Shows recipe collections in a two-column grid backed by AllCollectionsViewModel. User input
 * (pull-to-refresh, the two create buttons, renames) goes to the view model as
 * RecipeCollectionAction values through dispatch. The view model answers with state, which
 * switches between the grid and the empty placeholder, and with one-off effects for dialogs,
 * toasts and navigation. Both streams are observed against the view lifecycle. The injected
 * adapter lives with the fragment, is attached in onViewCreated and is detached in onDestroyView.
 */
package com.torvera.android.collections.allcollections

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.analyticscontract.puree.logs.collections.CollectionVisitLog
import com.torvera.android.collections.R
import com.torvera.android.collections.allcollections.state.AllCollectionsEffect
import com.torvera.android.collections.allcollections.state.AllCollectionsState
import com.torvera.android.collections.allcollections.state.RecipeCollectionAction
import imageloader.ImageLoader
import com.torvera.android.entity.recipecollection.RecipeCollection
import com.torvera.android.ui.views.decorations.ItemSpacingDecoration
import com.torvera.android.ui.views.dialogs.DialogHelper
import com.torvera.android.ui.views.extensions.addStatusBarTopMargin
import app.ui.extensions.showToast
import com.torvera.android.ui.views.paging.BaseCollectionAdapter
import com.torvera.android.ui.views.swiperefreshlayout.SwipeRefreshLayout
import navigation.NavGraphDirections
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AllCollectionsFragment : Fragment(R.layout.fragment_all_collections) {

    private val viewModel: AllCollectionsViewModel by viewModel()
    /**
     * Resolved lazily on first access, which is the spanSizeLookup setup below, so the view model
     * and this fragment's image loader are handed to Koin as parameters at that moment.
     */
    private val collectionsAdapter: CollectionsAdapter by inject {
        parametersOf(viewModel, ImageLoader.get(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData delivers only once the view lifecycle is STARTED, so these handlers run after
        // the toolbar, refresh and grid setup below has finished; binding them to
        // viewLifecycleOwner drops them when the view is destroyed.
        viewModel.effects.observe(viewLifecycleOwner) { handleEffect(it) }
        viewModel.state.observe(viewLifecycleOwner) { handleState(it) }

        setupToolbar()
        setupRefresh()

        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            addItemDecoration(ItemSpacingDecoration(requireContext(), R.dimen.collection_grid_spacing))

            val gridLayoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
                .apply {
                    // The lookup tells the grid how many of its 2 columns each position occupies.
                    spanSizeLookup = RecipeCollectionAdapter(collectionsAdapter)
                }

            with(gridLayoutManager) {
                layoutManager = this
                // The adapter receives the view's lifecycle, not the fragment's, before the
                // RecyclerView is given the adapter.
                collectionsAdapter.bindLifecycle(viewLifecycleOwner.lifecycle)
                adapter = collectionsAdapter
            }
        }

        view.findViewById<MaterialButton>(R.id.addCollectionButton).setOnClickListener { onAddClick(it) }
    }

    override fun onDestroyView() {
        // The adapter is a fragment property and outlives this view; clearing it here lets the
        // RecyclerView unregister from it, so the destroyed view is not kept alive through the
        // adapter.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = null
        super.onDestroyView()
    }

    private fun showEmptyState() {
        // Both state renderers stop the refresh spinner, so a refresh started by a swipe ends on
        // whichever state arrives next.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        view!!.findViewById<View>(R.id.emptyCollections).isVisible = true
        view!!.findViewById<View>(R.id.recyclerView).isVisible = false
    }

    private fun showCollectionList() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        view!!.findViewById<View>(R.id.emptyCollections).isVisible = false
        view!!.findViewById<RecyclerView>(R.id.recyclerView).isVisible = true
    }

    private fun handleState(state: AllCollectionsState) {
        when (state) {
            is AllCollectionsState.Empty -> showEmptyState()
            is AllCollectionsState.Loaded -> showCollectionList()
        }
    }

    private fun setupRefresh() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel.dispatch(RecipeCollectionAction.Refresh)
        }
    }

    private fun handleEffect(effect: AllCollectionsEffect) {
        when (effect) {
            is AllCollectionsEffect.ShowRenameDialog -> {
                // The dialog returns the entered name, which is paired with the id carried by the
                // effect so the rename goes to the collection that requested it.
                DialogHelper.show(requireContext()) { collectionName ->
                    viewModel.dispatch(RecipeCollectionAction.Rename(collectionName, effect.id))
                }
            }
            is AllCollectionsEffect.ShowToast -> {
                // context is null once the fragment is detached, and the toast is then skipped.
                context?.showToast(effect.message)
            }
            is AllCollectionsEffect.Navigate -> {
                findNavController().navigate(
                    NavGraphDirections.actionGlobalRecipeCollection(
                        effect.collectionId,
                        effect.collectionName,
                        effect.collectionType,
                        CollectionVisitLog.EventRef.ALL_COLLECTIONS.value
                    )
                )
            }
        }
    }

    private fun setupToolbar() {
        val toolbar = view!!.findViewById<MaterialToolbar>(R.id.toolbar)
        val navController = findNavController()
        toolbar.setupWithNavController(
            navController,
            AppBarConfiguration(navController.graph, fallbackOnNavigateUpListener = { false })
        )
        toolbar.addStatusBarTopMargin()
        // Set after setupWithNavController, this replaces its up handling, so the navigation icon
        // acts as a back press.
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        view!!.findViewById<ImageButton>(R.id.createCollectionButton).setOnClickListener { onCreateClick(it) }
    }

    /**
     * The add button in the content sends Create(true); the toolbar's create button below sends
     * Create(false).
     */
    private fun onAddClick(view: View) {
        viewModel.dispatch(RecipeCollectionAction.Create(true))
    }

    private fun onCreateClick(view: View) {
        viewModel.dispatch(RecipeCollectionAction.Create(false))
    }

    // Every collection item fills one column of the two-column grid.
    private class RecipeCollectionAdapter(delegate: CollectionsAdapter) :
        BaseCollectionAdapter<RecipeCollection>(delegate, 2) {
        override fun getItemSpanSize(position: Int): Int = 1
    }

    companion object
}
