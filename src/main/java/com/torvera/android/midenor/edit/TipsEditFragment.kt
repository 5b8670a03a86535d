/*
 * Hosts the edit screen for a cooking tip, sending every user input (title typing, title focus,
 * sound toggle, publish, back) to the view model as a TipsEditEvent and drawing the screen from
 * what the view model exposes. The title, selection and toolbar-button flows and the effects flow
 * are collected only while the view is at least STARTED. The viewState LiveData drives the
 * progress dialog and the error dialog. Back presses never leave the screen directly: they become
 * a Back action, and the screen closes only when the view model emits an Exit effect.
 */
package com.torvera.android.midenor.edit

import action.TipsEditAction
import action.TipsEditEffect
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.midenor.R
import com.torvera.android.midenor.databinding.FragmentTipsEditBinding
import com.torvera.android.entity.Text
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.ui.views.helpers.ProgressDialogHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.extensions.toUserText as toErrorText
import app.ui.extensions.hideKeyboard
import app.ui.extensions.setDebouncedClickListener
import app.ui.extensions.resolveText
import app.ui.extensions.showSnackbar
import extensions.style
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import model.ErrorState
import model.Idle
import model.Loading
import model.Saving
import model.TipsEditEvent
import navigation.LorvibexNavigationDirections
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import sections.SectionController
import sections.SectionEventsHandler
import tipsedit.TipsEditFragmentArgs
import tipsedit.TipsEditViewModel
import fragment.binding.viewBinding

class TipsEditFragment : Fragment(R.layout.fragment_tips_edit) {

    /**
     * The block passed to viewBinding disposes the section controller and drops the reference. The
     * controller is built in onViewCreated on top of this binding's section list.
     */
    private val binding: FragmentTipsEditBinding by viewBinding(FragmentTipsEditBinding::bind) {
        sectionController?.dispose()
        sectionController = null
    }
    private val args by navArgs<TipsEditFragmentArgs>()
    /**
     * The navigation arguments are handed to the view model as its constructor parameters.
     */
    private val viewModel: TipsEditViewModel by viewModel(
        parameters = {
            parametersOf(args)
        },
    )
    private var sectionController: SectionController? = null

    private val progressDialogHelper = ProgressDialogHelper()

    /**
     * Enabled from the start, so every system back press is caught here. Clearing focus first
     * fires the title's focus listener, so the view model gets TitleFocusChanged(false, text)
     * before the Back action.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            (view as? ViewGroup)?.focusedChild?.clearFocus()
            viewModel.dispatchEvent(TipsEditEvent.Action(TipsEditAction.Back))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered on the view lifecycle, not the fragment lifecycle, so the helper follows the
        // view being created and destroyed.
        viewLifecycleOwner.lifecycle.addObserver(progressDialogHelper)

        with(binding.toolbar) {
            // setupWithNavController installs its own navigation click; the listener set after it
            // replaces that, so the toolbar's up arrow also becomes a Back action.
            setupWithNavController(findNavController(), AppBarConfiguration(findNavController().graph))
            style()
            setNavigationOnClickListener {
                viewModel.dispatchEvent(TipsEditEvent.Action(TipsEditAction.Back))
            }
        }

        // The coroutine lives in the fragment's scope, but flowWithLifecycle pauses collection
        // whenever the view drops below STARTED.
        lifecycleScope.launch {
            viewModel.titleState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { title ->
                    with(binding.tipsEditLayout.tipsTitleLayout.tipsTitleEditText) {
                        // Calling setText would fire doOnTextChanged and send TitleChanged again,
                        // and it would move the cursor. The text is therefore replaced only when
                        // it differs and the field is not being edited. For example, if the field
                        // holds "Sou" with focus and the state says "Soup", nothing changes.
                        val isSameText = this.text.toString() == title
                        if (!isSameText && !hasFocus()) {
                            setText(title)
                        }
                    }
                }
        }

        lifecycleScope.launch {
            viewModel.selectedState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { isSelected ->
                    binding.soundToggle.isSelected = isSelected
                }
        }

        lifecycleScope.launch {
            viewModel.effects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }

        observeViewState()
        setUpTitleInput()
        setUpToolbarButtons()

        // The instance is not stored; it is given the view lifecycle owner and the view model's
        // sectionEvents.
        SectionEventsHandler(
            requireContext(),
            viewLifecycleOwner,
            viewModel.sectionEvents,
            viewModel,
            get(),
        )

        // get { parametersOf(this) } resolves a Koin dependency with this fragment as its
        // parameter. The view model fills two of the constructor's roles.
        sectionController = SectionController(
            binding.tipsEditLayout.tipsSectionList,
            get { parametersOf(this) },
            this,
            viewModel,
            viewModel,
        )

        val onBackPressedDispatcher = activity?.onBackPressedDispatcher
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again with the next view.
        onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)
    }

    private fun observeViewState() {
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Loading and Saving both show the progress dialog, each with its own message.
                // ErrorState dismisses it before the error dialog opens, so the two never overlap.
                Loading -> progressDialogHelper.showOrDefer(requireContext(), R.string.loading)
                Saving -> progressDialogHelper.showOrDefer(requireContext(), R.string.saving)
                is ErrorState -> {
                    progressDialogHelper.dismissDialog()
                    showErrorDialog(state.error.toErrorText())
                }

                Idle -> progressDialogHelper.dismissDialog()
            }
        }
    }

    /**
     * Effects are one-off commands: close the screen, or open the feed with the tip from the
     * effect.
     */
    private fun handleEvent(event: TipsEditEffect) {
        when (event) {
            is TipsEditEffect.Exit -> exitScreen()
            is TipsEditEffect.NavigateToFeed -> navigateToFeed(event.tip)
        }
    }

    private fun setUpTitleInput() {
        with(binding.tipsEditLayout.tipsTitleLayout) {
            val titleMaxLength = resources.getInteger(R.integer.tips_title_max_length)
            // The length filter applies to both typing and pasting, so the title never exceeds the
            // limit set in the integer resource.
            tipsTitleEditText.filters = arrayOf(InputFilter.LengthFilter(titleMaxLength))
            tipsTitleEditText.doOnTextChanged { textChanged, _, _, _ ->
                textChanged?.toString().orEmpty().let {
                    viewModel.dispatchEvent(TipsEditEvent.TitleChanged(it))
                }
            }
            tipsTitleEditText.setOnFocusChangeListener { _, hasFocus ->
                viewModel.dispatchEvent(TipsEditEvent.TitleFocusChanged(hasFocus, tipsTitleEditText.text.toString()))
            }
            // Returns true only for SEND, which consumes that action after hiding the keyboard.
            // Any other action is left to the default handling.
            tipsTitleEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    tipsTitleEditText.hideKeyboard()
                }
                actionId == EditorInfo.IME_ACTION_SEND
            }
        }
    }

    private fun setUpToolbarButtons() {
        lifecycleScope.launch {
            viewModel.toolbarButtonState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { buttonState ->
                    binding.tipsPublishButton.isEnabled = buttonState.enabled
                    binding.soundToggle.apply {
                        visibility = if (buttonState.visible) View.VISIBLE else View.GONE
                        // The click listener is set again on every emission of toolbarButtonState,
                        // and each new one replaces the last. The event carries the opposite of
                        // the button's current selection.
                        setOnClickListener {
                            viewModel.dispatchEvent(TipsEditEvent.SoundToggled(!isSelected))
                            val text = if (isSelected) {
                                getString(R.string.common_video_sound_on)
                            } else {
                                getString(R.string.common_video_sound_off)
                            }
                            showSnackbar(binding.tipsEditLayout.root, text, 0)
                        }
                    }
                }
        }
        // Publish is debounced, so rapid repeated taps do not each send a separate Publish action.
        binding.tipsPublishButton.setDebouncedClickListener {
            viewModel.dispatchEvent(TipsEditEvent.Action(TipsEditAction.Publish))
        }
    }

    /**
     * Cannot be cancelled, so the user must choose: Leave closes the screen, and Cancel sends
     * CancelConfirmed to the view model.
     */
    private fun showErrorDialog(error: Text) {
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setMessage(requireContext().resolveText(error))
            .setPositiveButton(resources.getString(R.string.leave)) { _, _ ->
                exitScreen()
            }
            .setNegativeButton(resources.getString(R.string.cancel)) { _, _ ->
                viewModel.dispatchEvent(TipsEditEvent.CancelConfirmed)
            }
            .show()
    }

    private fun exitScreen() {
        // The callback is removed first; otherwise onBackPressed would pass through the dispatcher
        // back into our own Back action instead of performing the default back navigation.
        backPressCallback.remove()
        activity?.onBackPressed()
        view?.hideKeyboard()
    }

    /**
     * Opens the feed for the given tip through the shared navigation directions, using
     * NavigationItem.Activity and false as the other arguments.
     */
    private fun navigateToFeed(tip: CookingTip) {
        findNavController().navigate(
            LorvibexNavigationDirections.navigateToFeed(
                NavigationItem.Activity,
                false,
                tip,
            ),
        )
    }
}
