/*
 * A fragment screen for editing a recipe's caption when the recipe is added to a cookbook, run by
 * a RecipeCaptionViewModel built from the navigation arguments. User input is sent to the view
 * model as CaptionEvent values: text edits, save clicks, toolbar navigation, back presses and
 * discard confirmation. Two collectors bound to the view lifecycle read its output. The state flow
 * either renders the loaded editor or resets the view, and the actions flow shows a snackbar or
 * discard dialog, or posts a fragment result and navigates up. The back-press callback is only
 * registered between onResume and onPause.
 */
package com.torvera.android.cookbooks.entrycaption.recipepreview

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.ActionCallback
import com.torvera.android.entity.Image
import com.torvera.android.entity.RecipeBasicInfo
import cookbooks.R
import databinding.FragmentRecipeCaptionV2Binding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import imageloader.ImageLoader
import imageloaderext.loadImage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import recipecaption.CaptionAction
import recipecaption.CaptionEvent
import recipecaption.CaptionState
import recipecaption.RecipeCaptionArgs
import recipecaption.RecipeCaptionViewModel
import recipeheader.RecipeHeaderItem
import fragment.binding.viewBinding
import app.ui.extensions.hideKeyboard
import app.ui.extensions.showKeyboard
import app.ui.extensions.showSnackbar
import viewextensions.style

class CookbookRecipeEntryCaptionV2Fragment : Fragment(R.layout.fragment_recipe_caption_v2) {

    private val binding by viewBinding(FragmentRecipeCaptionV2Binding::bind)

    private val args by navArgs<RecipeCaptionArgs>()

    /**
     * Built lazily on first access, passing recipeId, attribution, source and cookbookId in that
     * order as the view model's parameters.
     */
    private val viewModel by viewModel<RecipeCaptionViewModel> {
        parametersOf(args.recipeId, args.attribution, args.source, args.cookbookId)
    }

    /**
     * Enabled from construction, so while registered every back press becomes a BackPressed event
     * instead of popping the screen directly; leaving is then driven by the view model's actions.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onEvent(CaptionEvent.BackPressed)
        }
    }

    private val captionWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable?) {}
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        // Sends the whole current text on each change, not the changed range; a null text is
        // passed on as a null caption.
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel.onEvent(CaptionEvent.CaptionChanged(text?.toString()))
        }
    }

    private fun setupCaption(caption: String) {
        val maxLength = resources.getInteger(R.integer.caption_max_length)
        binding.captionText.setText(caption)
        // The filter is set after setText, so a loaded caption longer than the limit is not cut by
        // it; the limit applies to later edits.
        binding.captionText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        // Attached after setText, so the first loaded caption is not sent as CaptionChanged; a
        // later render's text is, through the one watcher, so the view model keeps what is shown.
        binding.captionText.removeTextChangedListener(captionWatcher)
        binding.captionText.addTextChangedListener(captionWatcher)
        // Runs on every Loaded render, so the keyboard is requested again each time state is
        // re-collected.
        binding.captionText.showKeyboard()
    }

    private fun resetCaptionState() {
        // The caption watcher stays attached here; only the keyboard, the shown child and the save
        // button change.
        binding.captionText.hideKeyboard()
        binding.flipper.displayedChild = 1
        binding.saveButton.isEnabled = false
    }

    private fun setupSaveButton() {
        // Re-enabled on each Loaded render because Reset disables it; setOnClickListener replaces
        // the earlier listener, so repeated renders do not stack clicks.
        binding.saveButton.isEnabled = true
        binding.saveButton.setOnClickListener { viewModel.onEvent(CaptionEvent.SaveClicked) }
    }

    private fun bindRecipeInfo(recipeInfo: RecipeBasicInfo) {
        binding.header.bind(
            RecipeHeaderItem(
                title = recipeInfo.title,
                author = recipeInfo.author.name,
                authorUrl = recipeInfo.author.imageUrl,
                image = recipeInfo.image,
                onBookmarkClick = ActionCallback { }
            )
        )
    }

    private fun renderLoaded(state: CaptionState.Loaded) {
        // Child 0 holds the editor content and child 1 is what resetCaptionState shows.
        binding.flipper.displayedChild = 0
        setupCaption(state.caption)
        bindHeader(state.title, state.author, state.image)
        bindRecipeInfo(state.recipeInfo)
        setupSaveButton()
    }

    private fun bindHeader(title: String, author: String, image: Image?) {
        binding.title.text = title
        binding.author.text = binding.root.context.getString(R.string.caption_by_author, author)
        ImageLoader
            .get(this)
            .loadImage(binding.root.context, image, R.drawable.placeholder_recipe, roundedCornersRadiusRes = R.dimen.recipe_image_corner_radius)
            .into(binding.image)
    }

    private fun showSnackbar() {
        showSnackbar(requireView(), R.string.caption_error_message)
    }

    private fun returnAddResult(action: CaptionAction.AddResult) {
        // The request and data keys must match those used by the screen listening for this result,
        // which receives the cookbookId from the action.
        setFragmentResult(
            "ADD_TO_COOKBOOK_REQUEST_KEY",
            bundleOf("ADD_TO_COOKBOOK_RESPONSE_DATA_KEY" to action.cookbookId)
        )
        // Pops this screen right after posting, so the result is delivered as the previous
        // destination resumes.
        findNavController().navigateUp()
    }

    private fun setupObservers() {
        lifecycleScope.launch {
            // Collection stops when the view lifecycle drops below STARTED and restarts when it
            // returns, so no render touches a stopped view.
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        is CaptionState.Loaded -> renderLoaded(state)
                        CaptionState.Reset -> resetCaptionState()
                    }
                }
        }
        lifecycleScope.launch {
            viewModel.actions
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { action ->
                    when (action) {
                        is CaptionAction.AddResult -> returnAddResult(action)
                        CaptionAction.ShowSnackbar -> showSnackbar()
                        // Only the positive button sends DiscardConfirmed; cancel just closes the
                        // dialog and the screen stays open.
                        CaptionAction.ShowDiscardDialog -> {
                            AlertDialogBuilder(requireContext())
                                .setTitle(R.string.caption_discard_title)
                                .setMessage(R.string.caption_discard_message)
                                .setPositiveButton(R.string.ok) { _, _ -> viewModel.onEvent(CaptionEvent.DiscardConfirmed) }
                                .setNegativeButton(R.string.cancel) { _, _ -> }
                                .show()
                        }
                    }
                }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.style(R.drawable.ic_toolbar_navigation)
        binding.toolbar.setNavigationOnClickListener { viewModel.onEvent(CaptionEvent.NavigationClicked) }
    }

    override fun onPause() {
        super.onPause()
        view?.hideKeyboard()
        // Removed on pause so back presses on a covering screen are not caught here; onResume adds
        // it again.
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // Tied to viewLifecycleOwner, so the dispatcher also drops it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up before the observers start, so the header is ready when the first Loaded state
        // calls bind on it.
        binding.header.setup(ImageLoader.get(this))
        setupToolbar()
        setupObservers()
    }
}
