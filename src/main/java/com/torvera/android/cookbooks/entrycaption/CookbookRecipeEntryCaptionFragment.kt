/*
 * Edits a caption in a text field. Text edits, submit, the toolbar's up arrow and back presses go
 * to the view model as CaptionViewEvent values. Two view-model flows drive the screen while the
 * view is at least STARTED: state replaces the field's text, and one-off actions pop the back
 * stack, show an error snackbar, ask whether to discard, or hide the keyboard and disable submit.
 * The back callback is added in onResume and removed in onPause, so it intercepts back only while
 * the fragment is resumed.
 */
package com.torvera.android.cookbooks.entrycaption

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import caption.CaptionAction
import caption.CaptionViewEvent
import caption.CaptionViewState
import caption.CookbookRecipeEntryCaptionFragmentArgs
import caption.CookbookRecipeEntryCaptionViewModel
import com.torvera.android.cookbooks.databinding.FragmentRecipeCaptionBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import extensions.applyDefaultStyle
import app.ui.extensions.hideKeyboard
import extensions.showKeyboardAndFocus
import app.ui.extensions.showSnackbar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import res.R
import fragment.binding.viewBinding

class CookbookRecipeEntryCaptionFragment : Fragment(R.layout.fragment_recipe_caption) {

    private val args by navArgs<CookbookRecipeEntryCaptionFragmentArgs>()

    private val viewModel: CookbookRecipeEntryCaptionViewModel by viewModel {
        // The five arguments are passed by position, so their order must match the view model's
        // constructor parameters as Koin resolves them.
        parametersOf(args.cookbookId, args.recipeId, args.entryId, args.caption, args.source)
    }

    private val binding: FragmentRecipeCaptionBinding by viewBinding(FragmentRecipeCaptionBinding::bind)

    /**
     * Back is not handled here. It only sends BackPressed, so leaving the screen waits for the
     * view model to emit NavigateBack or ShowDiscardDialog.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onAction(CaptionViewEvent.BackPressed)
        }
    }

    private fun setupViews() {
        setupToolbar()

        val captionMaxLength = resources.getInteger(R.integer.caption_max_length)
        binding.captionText.run {
            // Assigning the array replaces any filters set elsewhere, leaving only the length
            // limit from the integer resource.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(captionMaxLength))
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) = Unit

                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                    // This fires on every change, including the clear and append in
                    // setCaptionText. Rendering a state of "Soup" therefore sends
                    // CaptionChanged("") and then CaptionChanged("Soup") back to the view model.
                    viewModel.onAction(CaptionViewEvent.CaptionChanged(charSequence?.toString()))
                }
            })
        }

        binding.submit.run {
            setOnClickListener { viewModel.onAction(CaptionViewEvent.Submit) }
            text = getString(R.string.submit)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.run {
            applyDefaultStyle()
            setupWithNavController(
                findNavController(),
                AppBarConfiguration(findNavController().graph),
            )
            // setupWithNavController installs its own navigation listener. This call replaces it,
            // so it must stay after that call for the up arrow to go through the view model.
            setNavigationOnClickListener { viewModel.onAction(CaptionViewEvent.NavigateBack) }
        }
    }

    private fun setupObservers() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the view lifecycle is at least STARTED and
            // restarts collection each time it returns there.
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        is CaptionViewState.CaptionText -> setCaptionText(state.value)
                    }
                }
        }

        lifecycleScope.launch {
            viewModel.actions
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { action ->
                    when (action) {
                        CaptionAction.NavigateBack -> findNavController().popBackStack()
                        CaptionAction.ShowError -> showError()
                        CaptionAction.ShowDiscardDialog -> {
                            AlertDialogBuilder(requireContext())
                                .setTitle(R.string.discard_title)
                                .setMessage(R.string.discard_message)
                                .setPositiveButton(R.string.discard_positive) { _, _ ->
                                    viewModel.onAction(CaptionViewEvent.Discard)
                                }
                                .setNegativeButton(R.string.discard_negative) { _, _ -> }
                                .show()
                        }
                        // ClearCaption does not touch the text here. It hides the keyboard and
                        // disables submit, and only ShowError re-enables it.
                        CaptionAction.ClearCaption -> {
                            binding.captionText.hideKeyboard()
                            setLoading(true)
                        }
                    }
                }
        }
    }

    private fun showError() {
        // Re-enables submit so the user can retry after a failure.
        setLoading(false)
        showSnackbar(
            requireView(),
            R.string.error_generic,
        )
    }

    private fun setCaptionText(value: String) {
        binding.captionText.apply {
            // Clearing and then appending leaves the cursor after the last character of value.
            setText("")
            append(value)
            showKeyboardAndFocus()
        }
    }

    override fun onPause() {
        super.onPause()
        view?.hideKeyboard()
        // Removing here and re-adding in onResume keeps the callback from intercepting back while
        // another screen is in front.
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
    }

    // The submit button stays disabled while a submission is in progress.
    private fun setLoading(isLoading: Boolean) {
        binding.submit.isEnabled = !isLoading
    }
}
