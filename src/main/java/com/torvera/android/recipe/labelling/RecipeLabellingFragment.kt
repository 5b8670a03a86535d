/*
 * Shows a screen where the user marks recipe categories as chips, with all selection state held by
 * a view model built from the navigation arguments. The view model emits view states (loading,
 * error, content) that redraw a counter and two chip groups, plus one-off events that pop or
 * navigate the back stack or close the screen. Chip taps, submit, toolbar navigation and system
 * back are all sent back as actions, so the fragment keeps no selection of its own. Both flows are
 * collected only while the view is at least STARTED.
 */
package com.torvera.android.recipe.labelling

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.recipe.R
import com.torvera.android.recipe.databinding.FragmentRecipeLabellingBinding
import com.torvera.android.entity.search.recipe.RecipeCategory
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import labelling.RecipeLabellingFragmentArgs
import labelling.RecipeLabellingViewModel
import labellingstate.RecipeLabellingAction
import labellingstate.RecipeLabellingEvent
import labellingstate.RecipeLabellingViewState
import navigation.NavGraphDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.R as UiR
import fragment.binding.viewBinding
import views.bindText
import views.showError
import extensions.style

class RecipeLabellingFragment : Fragment(R.layout.fragment_recipe_labelling) {

    private val binding: FragmentRecipeLabellingBinding by viewBinding(FragmentRecipeLabellingBinding::bind)
    /**
     * Holds the navigation arguments; its recipeId and origin become the view model's construction
     * parameters.
     */
    private val sharedViewModel by navArgs<RecipeLabellingFragmentArgs>()
    /**
     * The parameter lambda runs lazily on first access to viewModel, which is in onViewCreated or
     * setupToolbar, when the arguments are already available.
     */
    private val viewModel: RecipeLabellingViewModel by viewModel {
        parametersOf(
            sharedViewModel.recipeId,
            sharedViewModel.origin
        )
    }

    /**
     * Enabled from creation so every system back press becomes a NavigateBack action instead of
     * the default pop; it is registered with the view lifecycle owner, so it detaches when the
     * view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onAction(RecipeLabellingAction.NavigateBack)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // flowWithLifecycle stops collecting below STARTED and resumes on restart, so states
        // arriving while stopped are not rendered until then.
        viewModel.viewState().flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
            .onEach {
                when (it) {
                    RecipeLabellingViewState.Loading -> showLoading()
                    // Hiding loading re-enables submit; chips already drawn from an earlier
                    // Content state stay on screen behind the error message.
                    RecipeLabellingViewState.Error -> {
                        hideLoading()
                        requireActivity().showError(R.string.something_went_wrong_try_again)
                    }
                    is RecipeLabellingViewState.Content -> {
                        hideLoading()
                        binding.recipeCategoriesCounterTextView.bindText(it.counterText)
                        renderRecipeCategories(it.recipeCategories)
                        renderMoreCategories(it.moreCategories)
                    }
                }
            }
            .launchIn(lifecycleScope)
        viewModel.events().flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
            .onEach {
                // ReturnToBottomSheet pops back to the bottom sheet destination with inclusive set
                // to false, so the sheet itself stays open.
                when (it) {
                    is RecipeLabellingEvent.ReturnToBottomSheet -> findNavController().popBackStack(
                        R.id.recipe_or_question_bottom_sheet_dialog,
                        false
                    )
                    is RecipeLabellingEvent.OpenNextScreen -> {
                        // Popping this screen first makes the next screen replace it, so back from
                        // the next screen does not return here.
                        findNavController().popBackStack()
                        findNavController().navigate(NavGraphDirections.actionNext(it.navigationArgument))
                    }
                    is RecipeLabellingEvent.Close -> {
                        // The callback must be removed first; otherwise the dispatcher would hand
                        // this back press to it again, sending NavigateBack instead of closing.
                        backPressedCallback.remove()
                        requireActivity().onBackPressed()
                    }
                }
            }
            .launchIn(lifecycleScope)
        binding.submitButton.setOnClickListener { viewModel.onAction(RecipeLabellingAction.Submit) }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            val navController = findNavController()
            setupWithNavController(
                navController,
                AppBarConfiguration(navController.graph)
            )
            style()
            setNavigationOnClickListener { viewModel.onAction(RecipeLabellingAction.NavigateBack) }
        }
    }

    /**
     * Submit is disabled while loading so no action is sent before the content state is known.
     */
    private fun showLoading() {
        binding.loadingView.isVisible = true
        binding.submitButton.isEnabled = false
    }

    private fun hideLoading() {
        binding.loadingView.isVisible = false
        binding.submitButton.isEnabled = true
    }

    private fun renderRecipeCategories(recipeCategories: List<RecipeCategory>) {
        // Clearing before adding keeps repeated Content states from stacking duplicate chips.
        binding.recipeCategoriesChipGroup.removeAllViews()
        recipeCategories.map { category ->
            binding.recipeCategoriesChipGroup.addView(createChip(category))
        }
    }

    private fun renderMoreCategories(moreCategories: List<RecipeCategory>) {
        // An empty list hides both the chip group and its label, leaving no empty heading on
        // screen.
        if (moreCategories.isEmpty()) {
            binding.moreRecipeCategoriesChipGroup.isVisible = false
            binding.moreLabelsTextView.isVisible = false
        } else {
            binding.moreRecipeCategoriesChipGroup.isVisible = true
            binding.moreLabelsTextView.isVisible = true
            binding.moreRecipeCategoriesChipGroup.removeAllViews()
            moreCategories.map { category ->
                binding.moreRecipeCategoriesChipGroup.addView(createChip(category))
            }
        }
    }

    private fun createChip(category: RecipeCategory): Chip {
        return Chip(context, null).apply {
            val drawable = ChipDrawable.createFromAttributes(
                context,
                null,
                0,
                R.style.Widget_Chip_Choice_RecipeLabel
            )
            setChipDrawable(drawable)
            // Chips are created in code without ids, so a generated id is needed for the ChipGroup
            // to track checked children.
            id = ViewCompat.generateViewId()
            // The tag holds the hash of the category id, not the id itself.
            tag = category.id.hashCode()
            text = category.name
            isChecked = category.isSelected
            // Turns off the extra touch padding so chips are drawn at their styled size.
            setEnsureMinTouchTargetSize(false)
            setTextColor(ContextCompat.getColor(context, UiR.color.selector_chip_color))
            // The chip has already toggled its checked state when the click is delivered
            setOnClickListener {
                // For example, tapping an unselected chip flips isChecked to true, so
                // SelectCategory is sent; tapping it again sends DeselectCategory.
                viewModel.onAction(
                    if (isChecked) {
                        RecipeLabellingAction.SelectCategory(category)
                    } else {
                        RecipeLabellingAction.DeselectCategory(category)
                    }
                )
            }
        }
    }
}
