/*
 * Shows a bottom sheet that collects a cookbook title and an optional description. Each edit,
 * focus change, privacy toggle and publish click goes to the view model as an event. The fragment
 * reacts to three flows from the view model: the publish-enabled flag, one-shot effects and the
 * step state. onViewCreated wires the views first, then starts collecting, then expands the sheet.
 * Effects either hand a result back through the fragment result keys and dismiss, or dismiss and
 * navigate onward.
 */
package com.torvera.android.cookbooks.create

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.cookbooks.R
import com.torvera.android.cookbooks.databinding.BottomSheetCookbookCreateBinding
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.cookbooks.CookbookDetailBundle
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cookbookcreate.CookbookCreateArgs
import cookbookcreate.CookbookCreateEffect
import cookbookcreate.CookbookCreateEvent
import cookbookcreate.CookbookCreateStepState
import cookbookcreate.CookbookCreateViewModel
import app.ui.extensions.setDebouncedClickListener
import app.ui.extensions.showKeyboard
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fragment.binding.viewBinding

class CookbookCreateBottomSheetDialogFragment : BottomSheetDialogFragment(R.layout.bottom_sheet_cookbook_create) {

    override fun getTheme(): Int = R.style.CookbookCreateBottomSheetTheme
    private val binding by viewBinding(BottomSheetCookbookCreateBinding::bind)
    /**
     * Both delegates resolve lazily on first access, so declaring args below does no harm. The
     * view model is built with args.via as its Koin parameter.
     */
    private val viewModel by viewModel<CookbookCreateViewModel> { parametersOf(args.via) }
    private val args by navArgs<CookbookCreateArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The show listener goes on the dialog that the superclass creates, so the title gets
        // focus only once the dialog is actually shown.
        return super.onCreateDialog(savedInstanceState).also {
            setOnShowListener(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
        expandBottomSheet()
    }

    private fun setOnShowListener(dialog: Dialog) {
        dialog.setOnShowListener { focusTitleField() }
    }

    private fun focusTitleField() {
        // If the view is null, nothing is scheduled. Otherwise the keyboard request runs 250 ms
        // later and reads the binding at that moment.
        view?.postDelayed({ binding.cookbookTitleEditText.showKeyboard() }, 250)
    }

    private fun setupObservers() {
        // flowWithLifecycle pauses collection while the view lifecycle is below STARTED and
        // resumes it on return. The coroutine itself is launched in the fragment's lifecycleScope.
        viewModel.publishEnabled
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::togglePublish)
            .launchIn(lifecycleScope)

        viewModel.events
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { effect ->
                when (effect) {
                    is CookbookCreateEffect.AddResult -> sendAddResult(effect)
                    is CookbookCreateEffect.NavigateToCreatePage -> navigateToCreatePage(effect)
                    is CookbookCreateEffect.NavigateToCookbookDetail -> {
                        // The sheet is dismissed before navigating. The detail bundle carries the
                        // effect's cookbook id, a fixed find method and the incoming via.
                        dismiss()
                        val cookbookDetailBundle = CookbookDetailBundle(
                            cookbookId = effect.cookbookId,
                            findMethod = FindMethod.COOKBOOK_CREATE_PAGE,
                            via = args.via
                        )
                        findNavController().navigate(LorvibexNavigationDirections.toCookbookDetail(cookbookDetailBundle))
                    }
                    CookbookCreateEffect.Dismiss -> dismiss()
                    CookbookCreateEffect.ExpandSheet -> expandBottomSheet()
                }
            }
            .launchIn(lifecycleScope)

        viewModel.stepState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { stepState ->
                when (stepState) {
                    // showError(false) hides the error and disables the inputs. showLoading(true)
                    // then disables them again and switches the root to child 1.
                    CookbookCreateStepState.Loading -> {
                        showError(false)
                        showLoading(true)
                    }
                    // showLoading(false) runs last, so in the error state the inputs and publish
                    // button end up enabled and the root shows child 0.
                    CookbookCreateStepState.Error -> {
                        showError(true)
                        showLoading(false)
                    }
                }
            }.launchIn(lifecycleScope)
    }

    private fun setupViews() {
        with(binding) {
            // The limits come from integer resources and are applied as LengthFilters, which cut
            // off any text longer than the limit.
            val titleMaxLength = resources.getInteger(R.integer.title_max_length)
            val descriptionMaxLength = resources.getInteger(R.integer.description_max_length)

            publishButton.setDebouncedClickListener {
                // Publishing is debounced and sends the cookbook id from the navigation arguments.
                viewModel.onEvent(CookbookCreateEvent.PublishClicked(args.cookbookId))
            }
            if (viewModel.isPrivacyToggleVisible) {
                publicToggle.isVisible = true
                // Checked means not private. The listener is attached after the initial isChecked
                // is set, so that initial value sends no PublishToggled event.
                publicToggle.isChecked = !viewModel.isPrivate
                publicToggle.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.onEvent(CookbookCreateEvent.PublishToggled(isChecked))
                }
            }

            with(cookbookTitleEditText) {
                filters = arrayOf(InputFilter.LengthFilter(titleMaxLength))
                // When a description is enabled, the IME action moves focus to the description
                // field; otherwise the title field offers Done.
                if (viewModel.isDescriptionEnabled) {
                    imeOptions = EditorInfo.IME_ACTION_NEXT
                    nextFocusForwardId = R.id.cookbook_description_edit_text
                } else {
                    imeOptions = EditorInfo.IME_ACTION_DONE
                }
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun onTextChanged(chars: CharSequence?, start: Int, before: Int, count: Int) {
                        // Every change sends the whole current text, or null when the sequence is
                        // null.
                        viewModel.onEvent(CookbookCreateEvent.TitleChanged(chars?.toString()))
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
                setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) viewModel.onEvent(CookbookCreateEvent.TitleUnfocused)
                }
            }
            // The description label and field are shown or hidden together by the same view model
            // flag.
            cookbookCreateDescriptionText.isVisible = viewModel.isDescriptionEnabled
            with(cookbookDescriptionEditText) {
                isVisible = viewModel.isDescriptionEnabled
                filters = arrayOf(InputFilter.LengthFilter(descriptionMaxLength))
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun onTextChanged(chars: CharSequence?, start: Int, before: Int, count: Int) {
                        viewModel.onEvent(CookbookCreateEvent.DescriptionChanged(chars?.toString()))
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
                // Unlike the title, the description reports both gaining and losing focus.
                setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) viewModel.onEvent(CookbookCreateEvent.DescriptionUnfocused) else viewModel.onEvent(CookbookCreateEvent.DescriptionFocused)
                }
            }
        }
    }

    private fun expandBottomSheet() {
        // Nothing happens if the dialog or Material's bottom sheet container is missing.
        dialog?.findViewById<View>(MaterialR.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun togglePublish(enabled: Boolean) {
        // showError and showLoading also write this button's isEnabled, so whichever of these runs
        // last decides the button's state.
        binding.publishButton.isEnabled = enabled
    }

    private fun sendAddResult(result: CookbookCreateEffect.AddResult) {
        // The caller reads the result data under the response key after listening on the request
        // key. The sheet closes as soon as the result is set.
        val bundleResult = bundleOf(ADD_TO_COOKBOOK_RESPONSE_DATA_KEY to result.data)
        setFragmentResult(ADD_TO_COOKBOOK_REQUEST_KEY, bundleResult)
        dismiss()
    }

    private fun navigateToCreatePage(effect: CookbookCreateEffect.NavigateToCreatePage) {
        // The find method here comes from the shared KMP type, not from the entity FindMethod used
        // for the detail navigation.
        findNavController().navigate(
            LorvibexNavigationDirections.toCreatePage(
                via = args.via,
                findMethod = com.torvera.mobile.kmp.type.FindMethod.COOKBOOK_CREATE_PAGE,
                cookbookId = effect.cookbookId,
                recipeId = effect.recipe
            )
        )
    }

    private fun showError(isError: Boolean) {
        // Here the inputs follow isError directly, so clearing the error also disables them until
        // showLoading sets them again.
        binding.errorTextView.isVisible = isError

        binding.cookbookTitleEditText.isEnabled = isError
        binding.cookbookDescriptionEditText.isEnabled = isError
        binding.publishButton.isEnabled = isError
    }

    private fun showLoading(isLoading: Boolean) {
        binding.cookbookTitleEditText.isEnabled = !isLoading
        binding.cookbookDescriptionEditText.isEnabled = !isLoading
        binding.publishButton.isEnabled = !isLoading

        // The root switches its displayed child: 1 while loading, 0 otherwise.
        binding.root.displayedChild = if (isLoading) 1 else 0
    }

    companion object {
        /**
         * These keys form the contract with whichever fragment listens for the add-to-cookbook
         * result.
         */
        const val ADD_TO_COOKBOOK_REQUEST_KEY = "ADD_TO_COOKBOOK_REQUEST_KEY"
        const val ADD_TO_COOKBOOK_RESPONSE_DATA_KEY = "ADD_TO_COOKBOOK_RESPONSE_DATA_KEY"
    }
}
