/*
 * Shows the user's recently viewed recipes as a paged list. Every gesture (back, toolbar up, the
 * delete-all menu item, the bottom-sheet delete button, dialog confirmations) is sent to the view
 * model as an action, and the view model's events are turned back into spinners, toasts, dialogs
 * or navigation. onViewCreated first hides the delete-all item, then starts collecting paging data
 * and events, then builds the toolbar, which also registers the back callback and attaches the
 * list adapter. Whether delete-all is visible is decided in two places: the adapter's refresh load
 * state and a delayed recheck after LoadingFinished.
 */
package com.torvera.android.search.viewedrecipes

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.search.R
import com.torvera.android.search.databinding.FragmentRecentlyViewedRecipesBinding
import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider
import com.google.android.material.bottomsheet.BottomSheetDialog
import decorations.SpacingItemDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import extensions.applyStyle
import app.ui.extensions.showToast
import imageloader.ImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navdirections.CooksnapNavigationDirections
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pagination.PagingAdapter
import pagination.diffCallback
import recentlyviewed.RecentlyViewedRecipesAction
import recentlyviewed.RecentlyViewedRecipesArgs
import recentlyviewed.RecentlyViewedRecipesEvent
import recentlyviewed.RecentlyViewedRecipesViewModel
import fragment.binding.viewBinding
import viewholders.RecentlyViewedRecipeViewHolder

class RecentlyViewedRecipesFragment : Fragment(R.layout.fragment_recently_viewed_recipes) {

    /**
     * The block passed to viewBinding sets the list's adapter to null; pagingAdapter belongs to
     * the fragment and outlives each view, so this unlinks it from a view that is going away.
     */
    private val binding by viewBinding(FragmentRecentlyViewedRecipesBinding::bind) {
        viewedRecipesRecyclerView.adapter = null
    }

    private val args by navArgs<RecentlyViewedRecipesArgs>()

    /**
     * The view model gets args.source through Koin parameters, so it must not be created before
     * the navigation arguments are set.
     */
    private val viewModel: RecentlyViewedRecipesViewModel by viewModel { parametersOf(args.source) }

    /**
     * NONE skips locking, since it is only touched on the main thread; the diff lambda treats two
     * items as the same when their ids match.
     */
    private val pagingAdapter: PagingAdapter<RecipeBasicInfo> by lazy(LazyThreadSafetyMode.NONE) {
        val viewHolderFactory = get<RecentlyViewedRecipeViewHolder.Factory> {
            parametersOf(viewModel, ImageLoader.get(this))
        }
        PagingAdapter(
            viewHolderFactory,
            diffCallback { oldItem: RecipeBasicInfo, newItem: RecipeBasicInfo -> oldItem.id == newItem.id }
        )
    }

    /**
     * Enabled from the start, so once registered every system back press becomes a BackClicked
     * action instead of popping the screen directly.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onAction(RecentlyViewedRecipesAction.BackClicked)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing true means empty, so delete-all stays hidden until a load shows at least one
        // recipe.
        updateMenuVisibility(true)

        observePagingFlow()

        observeEvents()

        setupToolbar()
    }

    private fun observeEvents() {
        val events = viewModel.events
        lifecycleScope.launch {
            // flowWithLifecycle ties collection to the view's lifecycle, so events are only
            // handled while the view is at least STARTED and collection stops with the view.
            events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        RecentlyViewedRecipesEvent.ShowLoading -> binding.loadingStateView.visibility = View.VISIBLE
                        is RecentlyViewedRecipesEvent.LoadingFinished -> {
                            binding.loadingStateView.visibility = View.GONE
                            // Hides the spinner, then rechecks the item count after a short delay
                            // to pick the list or the empty state.
                            refreshScreenStateWorkaround()
                        }
                        RecentlyViewedRecipesEvent.ShowErrorMessage -> {
                            binding.loadingStateView.visibility = View.GONE
                            requireContext().showToast(R.string.error_message)
                        }
                        is RecentlyViewedRecipesEvent.ShowBottomSheet -> showBottomSheet(event.recipeId, event.position)
                        is RecentlyViewedRecipesEvent.ShowDeleteRecipeDialog -> showRecipeDialog(event.recipeId, event.position)
                        RecentlyViewedRecipesEvent.ShowDeleteDialog -> showDeleteDialog()
                        RecentlyViewedRecipesEvent.CloseScreen -> {
                            // The callback is removed first; otherwise onBackPressed would reach
                            // it again and send another BackClicked instead of leaving the screen.
                            backPressedCallback.remove()
                            requireActivity().onBackPressed()
                        }
                        is RecentlyViewedRecipesEvent.OpenRecipe -> findNavController().navigate(
                            CooksnapNavigationDirections.actionGlobalRecipeView(
                                RecipeViewBundle(
                                    recipeId = event.recipeId,
                                    findMethod = FindMethod.SEARCH_TAB,
                                    cookbook = event.cookbook,
                                    via = event.via
                                )
                            )
                        )
                    }
                }
        }
    }

    private fun observePagingFlow() {
        // Captures the current view owner so the coroutine and the destroy observer below belong
        // to this one view instance.
        val viewLifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work for an older PagingData as soon as a newer one arrives.
            viewModel.pagingDataFlow.collectLatest { pagingData ->
                pagingAdapter.submitData(this@RecentlyViewedRecipesFragment.viewLifecycleOwner.lifecycle, pagingData)
            }
        }

        // Only finished refreshes count; for example, a refresh that ends with 0 items hides
        // delete-all, and one with 3 items shows it.
        val loadStateListener: (CombinedLoadStates) -> Unit = { combinedLoadStates ->
            if (combinedLoadStates.refresh is LoadState.NotLoading) {
                updateMenuVisibility(pagingAdapter.itemCount == 0)
            }
        }
        pagingAdapter.addLoadStateListener(loadStateListener)
        // The adapter lives longer than the view, so the listener is removed on the view's
        // ON_DESTROY; otherwise one extra listener would pile up each time the view is recreated.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                pagingAdapter.removeLoadStateListener(loadStateListener)
            }
        })
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.viewedRecipesRecyclerView
        recyclerView.apply {
            val gridSpacing = context.resources.getDimensionPixelSize(R.dimen.grid_spacing)
            val gridVerticalSpacing = context.resources.getDimensionPixelSize(R.dimen.grid_vertical_spacing)
            val gridHorizontalSpacing = context.resources.getDimensionPixelSize(R.dimen.grid_horizontal_spacing)
            addItemDecoration(
                SpacingItemDecoration(gridSpacing, gridHorizontalSpacing, gridVerticalSpacing, 1)
            )
            // The list's adapter is the one built from pagingAdapter together with the loading,
            // error and empty views; item counts elsewhere are still read from pagingAdapter
            // itself.
            val adapter = PaginationSetupBuider(pagingAdapter, viewLifecycleOwner, this, binding.loadingStateView, binding.errorStateView, binding.emptyStateView).build()
            setAdapter(adapter)
        }
    }

    private fun setupToolbar() {
        setHasOptionsMenu(true)
        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        val toolbar = binding.toolbar
        toolbar.setupWithNavController(findNavController(), AppBarConfiguration(findNavController().graph))
        toolbar.applyStyle()
        // Set after setupWithNavController so the toolbar's up button goes through the view model
        // instead of navigating directly.
        toolbar.setNavigationOnClickListener {
            onNavigationClick()
        }
        setupMenuItemClickListener()
        // Runs last, after the toolbar, which works because the binding is already valid inside
        // onViewCreated.
        setupRecyclerView()
    }

    /**
     * Only the positive button sends DeleteAllConfirmed; cancel just closes the dialog.
     */
    private fun showDeleteDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.delete_all_dialog_title)
            .setMessage(R.string.delete_all_dialog_message)
            .setPositiveButton(R.string.dialog_confirm) { _, _ ->
                viewModel.onAction(RecentlyViewedRecipesAction.DeleteAllConfirmed)
            }
            .setNegativeButton(R.string.dialog_cancel) { _, _ ->
            }
            .show()
    }

    /**
     * Passes the same id and position on to DeleteRecipeConfirmed, so the view model can tell
     * which row to remove.
     */
    private fun showRecipeDialog(recipeId: RecipeId, position: Int) {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.delete_recipe_dialog_title)
            .setMessage(R.string.delete_recipe_dialog_message)
            .setPositiveButton(R.string.dialog_confirm) { _, _ ->
                viewModel.onAction(RecentlyViewedRecipesAction.DeleteRecipeConfirmed(recipeId, position))
            }
            .setNegativeButton(R.string.dialog_cancel) { _, _ ->
            }
            .show()
    }

    private fun showBottomSheet(recipeId: RecipeId, position: Int) {
        val dialog = BottomSheetDialog(requireContext(), R.style.RecentlyViewedRecipeBottomSheet)
        dialog.setContentView(R.layout.bottom_sheet_recently_viewed_recipe)
        // If the layout has no deleteRecipeButton, findViewById returns null and the sheet has no
        // delete action.
        dialog.findViewById<View>(R.id.deleteRecipeButton)?.setOnClickListener {
            viewModel.onAction(RecentlyViewedRecipesAction.DeleteRecipeClicked(recipeId, position))
            // Dismissed after the action is sent, so a single tap both starts the delete flow and
            // closes the sheet.
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun onNavigationClick() {
        viewModel.onAction(RecentlyViewedRecipesAction.BackClicked)
    }

    private fun setupMenuItemClickListener() {
        binding.toolbar.setOnMenuItemClickListener { item ->
            when {
                item.itemId == R.id.deleteAllMenuItem -> {
                    viewModel.onAction(RecentlyViewedRecipesAction.DeleteAllClicked)
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        }
    }

    private fun updateMenuVisibility(isEmptyStateShowing: Boolean) {
        // true hides the delete-all item and false shows it.
        binding.toolbar.menu.findItem(R.id.deleteAllMenuItem).isVisible = !isEmptyStateShowing
    }

    private fun refreshScreenStateWorkaround() {
        // Waits briefly, then shows the empty state or the list depending on the adapter's item count
        viewLifecycleOwner.lifecycleScope.launch {
            delay(100L)
            // The count is read only after the 100 ms wait in the line above, so the list has time
            // to apply pending updates; 0 items shows the empty view and hides the list.
            val isEmpty = pagingAdapter.itemCount == 0
            updateMenuVisibility(isEmpty)
            binding.emptyStateView.isVisible = isEmpty
            binding.viewedRecipesRecyclerView.isVisible = !isEmpty
        }
    }

    companion object
}
