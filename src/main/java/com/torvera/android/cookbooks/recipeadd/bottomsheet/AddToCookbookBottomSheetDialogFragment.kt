/*
 * Shows a bottom sheet of cookbooks for one recipe. It feeds paged data from an
 * AddToCookbookViewModel into a paginated RecyclerView and reacts to the model's state and
 * one-shot effects. The view model is built from the navigation arguments' recipeId and source, so
 * those arguments must be present before the view model is first touched. onViewCreated sets up
 * the list first, then collects effects and state only while the view is at least STARTED. Effects
 * either post a fragment result and dismiss, or navigate to a recipe or a cookbook, while states
 * switch a view flipper between content and loading.
 */
package com.torvera.android.cookbooks.recipeadd.bottomsheet

import addtocookbook.AddToCookbookAction
import addtocookbook.AddToCookbookAdapter
import addtocookbook.AddToCookbookArgs
import addtocookbook.AddToCookbookEffect
import addtocookbook.AddToCookbookState
import addtocookbook.AddToCookbookViewModel
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import com.torvera.android.cookbooks.R
import com.torvera.mobile.kmp.type.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.AddToCookbookBinding
import decorations.SpacingItemDecoration
import ui.common.ScreenMetrics as DisplayUtils
import fragment.binding.viewBinding
import imageloader.ImageLoader
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.NavGraphDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddToCookbookBottomSheetDialogFragment :
    BottomSheetDialogFragment(R.layout.bottom_sheet_dialog_add_to_cookbook) {

    private val navArgs by navArgs<AddToCookbookArgs>()
    /**
     * Koin passes these parameters by position, so recipeId must stay first and source second to
     * match the view model's definition.
     */
    private val viewModel: AddToCookbookViewModel by viewModel {
        parametersOf(navArgs.recipeId, navArgs.source)
    }

    /**
     * The trailing block sets the list's adapter to null, so the RecyclerView stops referencing
     * the adapter that this fragment keeps lazily.
     */
    private val binding by viewBinding(AddToCookbookBinding::bind) {
        cookbooksRecyclerView.adapter = null
    }

    /**
     * Built once per fragment instance without synchronization, which assumes access from a single
     * thread; the same adapter is reused whenever a new view is set up.
     */
    private val adapter: AddToCookbookAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AddToCookbookAdapter(ImageLoader.get(this), viewModel)
    }

    /**
     * A getter rather than a stored value, so it reads the view model's flow again each time it is
     * accessed.
     */
    private val pagingData get() = viewModel.pagingDataFlow

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        // The listener is attached before the dialog is returned, so it is in place before the
        // sheet is first shown.
        dialog.attachShowListener()

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupList()

        val effects = viewModel.effects
        lifecycleScope.launch {
            effects.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { effect ->
                    handleEffect(effect)
                }
        }

        val viewState = viewModel.viewState
        lifecycleScope.launch {
            viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    handleState(state)
                }
        }
    }

    private fun BottomSheetDialog.attachShowListener() {
        setOnShowListener {
            // Stretch the sheet to the full screen height and size the behavior from it
            val bottomSheet =
                findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?: return@setOnShowListener
            val screenHeight = DisplayUtils.getScreenHeight(requireContext())
            val bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = layoutParams
            // Peek is half the screen, so a 2000 px screen gives a 1000 px peek and a 2000 px
            // maximum height.
            bottomSheetBehaviour.setPeekHeight(screenHeight / 2)
            bottomSheetBehaviour.setMaxHeight(screenHeight)
            // Opens collapsed at the peek height, and the user can drag it up to full height.
            bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    private fun setupList() {
        binding.cookbooksRecyclerView.apply {
            // The guard keeps spacing from stacking if setupList runs again on the same
            // RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(SpacingItemDecoration(bottom = resources.getDimensionPixelSize(R.dimen.spacing_medium)))
            }

            // Inside apply, a bare adapter would mean the RecyclerView's property, so the
            // qualified reference picks the fragment's paging adapter, which bind() wraps.
            adapter = PaginationSetupBuider(
                this@AddToCookbookBottomSheetDialogFragment.adapter,
                viewLifecycleOwner,
                binding.cookbooksRecyclerView,
                binding.progressBar,
                binding.errorStateView,
                binding.emptyStateView
            ).bind()
        }

        binding.emptyStateView.setCallToActionButtonOnClickListener {
            viewModel.onAction(AddToCookbookAction.ClickCallToAction)
        }

        // collectLatest drops an unfinished submission when a newer paging snapshot arrives, and
        // the view lifecycle scope stops collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            pagingData.collectLatest(adapter::submitData)
        }
    }

    private fun handleEffect(effect: AddToCookbookEffect) {
        when (effect) {
            is AddToCookbookEffect.DismissWithResultEffect -> sendResultAndDismiss(effect)
            is AddToCookbookEffect.RecipeNavigationEffect -> navigateToRecipe(effect)
            is AddToCookbookEffect.CookbookNavigationEffect -> navigateToCookbook(effect)
        }
    }

    private fun navigateToRecipe(effect: AddToCookbookEffect.RecipeNavigationEffect) {
        val navController = findNavController()
        val currentNavBackStackEntry = navController.currentBackStackEntry

        // Popping the current destination inclusively removes this sheet, so going back from the
        // recipe does not reopen it; with no back stack entry, navigation happens without options.
        val popUpToFragmentId = currentNavBackStackEntry?.destination?.id

        val navOptions = if (popUpToFragmentId != null) {
            navOptions {
                popUpTo(popUpToFragmentId) { inclusive = true }
                launchSingleTop = true
            }
        } else {
            null
        }
        findNavController().navigate(
            NavGraphDirections.actionRecipeView(Via.RECIPE_PAGE_ADD_TO_COOKBOOK_TRAY, effect.recipeId),
            navOptions
        )
    }

    private fun navigateToCookbook(effect: AddToCookbookEffect.CookbookNavigationEffect) {
        findNavController().navigate(
            NavGraphDirections.actionCookbookDetail(
                via = Via.RECIPE_PAGE_ADD_TO_COOKBOOK_TRAY,
                findMethod = FindMethod.RECIPE,
                cookbookId = effect.cookbookId,
                recipe = effect.recipe
            ),
        )
    }

    private fun sendResultAndDismiss(effect: AddToCookbookEffect.DismissWithResultEffect) {
        // These keys must match the ones the caller's fragment result listener reads, and the
        // result is set before dismissing so it is delivered.
        setFragmentResult(
            "ADD_TO_COOKBOOK_REQUEST_KEY",
            bundleOf("ADD_TO_COOKBOOK_RESPONSE_DATA_KEY" to effect.responseData)
        )
        dismiss()
    }

    private fun handleState(state: AddToCookbookState) {
        when (state) {
            is AddToCookbookState.ShowCallToActionState -> showContent(state)
            // Child index 1 of the flipper is the loading view, and index 0 is the list content.
            AddToCookbookState.Loading -> binding.viewFlipper.setDisplayedChild(1)
        }
    }

    private fun showContent(state: AddToCookbookState.ShowCallToActionState) {
        binding.viewFlipper.setDisplayedChild(0)
        // Controls whether the empty state shows the button wired in setupList.
        binding.emptyStateView.showCallToAction = state.showCallToAction
    }
}
