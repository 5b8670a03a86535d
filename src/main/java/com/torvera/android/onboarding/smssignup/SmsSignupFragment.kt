/*
 * Drives the SMS sign-up screen as a thin view over SmsSignupViewModel: clicks, typing and the
 * keyboard Done action become SmsSignupViewEvent dispatches. Two collectors tied to the view
 * lifecycle render persistent view states and act on one-off single view states. One-off states
 * navigate to the calling-code picker or the verification screen, or show progress and error
 * dialogs through a shared ProgressDialogHelper. The picker's answer comes back through a fragment
 * result listener, which asks the view model to refresh the calling code.
 */
package com.torvera.android.onboarding.smssignup

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.entity.PhoneNumberVerificationCode
import com.torvera.android.onboarding.R
import com.torvera.android.onboarding.databinding.FragmentSmsSignupBinding
import com.torvera.android.ui.views.helpers.ProgressDialogHelper
import fragment.binding.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import navigation.NavGraphDirections
import app.ui.extensions.setEdgeToEdgeTopView
import app.ui.extensions.showKeyboard
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import transitions.applyRecipeAnimations
import org.koin.androidx.viewmodel.ext.android.viewModel
import signup.SmsSignupViewModel
import state.LaunchCallingCodeSelection
import state.LaunchPhoneNumberVerification
import state.ShowErrorDialog
import state.ShowProgressDialog
import state.SmsSignupSingleViewState
import state.SmsSignupViewEvent
import state.SmsSignupViewState

class SmsSignupFragment : Fragment(R.layout.fragment_sms_signup) {

    /**
     * One helper serves both the progress dialog shown on ShowProgressDialog and the dismissals
     * before navigation or an error dialog.
     */
    private val progressDialogHelper = ProgressDialogHelper()

    private val viewModel: SmsSignupViewModel by viewModel()

    private val binding by viewBinding(FragmentSmsSignupBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The helper is registered against the view lifecycle rather than the fragment's, so it
        // follows each view instance.
        viewLifecycleOwner.lifecycle.addObserver(progressDialogHelper)

        // Collectors are set up before the first dispatch below, and both only run while the view
        // is at least STARTED.
        observeSingleViewStates()
        observeViewStates()

        // Loads the initial calling code; the same event is sent again after a successful picker
        // result.
        viewModel.dispatch(SmsSignupViewEvent.RefreshCallingCode)

        setUpToolbar()

        binding.callingCodePickerView.callingCodeTextView.setOnClickListener {
            onCallingCodeClick(it)
        }

        binding.submitButton.setOnClickListener {
            onSubmitClick(it)
        }

        binding.callingCodePickerView.phoneNumberEditText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // no-op
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // no-op
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each change forwards the full current text rather than the edited span, so
                    // the view model always sees the complete value.
                    viewModel.dispatch(SmsSignupViewEvent.PhoneNumberChanged(phoneNumber = s.toString()))
                }
            }
        )

        binding.callingCodePickerView.phoneNumberEditText.setOnEditorActionListener { v, actionId, event ->
            onImeActionDone(v, actionId, event)
        }

        registerCallingCodeResultListener()

        binding.callingCodePickerView.phoneNumberEditText.requestFocus()
        binding.callingCodePickerView.phoneNumberEditText.showKeyboard()
    }

    private fun observeSingleViewStates() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collecting block when the view drops below STARTED and
            // relaunches it when the view comes back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.singleViewStates.collect {
                    handleSingleViewState(it)
                }
            }
        }
    }

    private fun observeViewStates() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewStates.collect {
                    renderViewState(it)
                }
            }
        }
    }

    private fun onCallingCodeClick(view: View) {
        viewModel.dispatch(SmsSignupViewEvent.CallingCodeClicked)
    }

    private fun onSubmitClick(view: View) {
        viewModel.dispatch(SmsSignupViewEvent.SubmitClicked)
    }

    private fun onImeActionDone(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Done goes through the submit button's click listener, so it dispatches the same
        // SubmitClicked event; returning true consumes the action, and any other action falls
        // through to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.submitButton.callOnClick()
            return true
        }

        return false
    }

    private fun handleSingleViewState(state: SmsSignupSingleViewState) {
        when (state) {
            is LaunchCallingCodeSelection -> {
                val dialogResultViewState = state.dialogResultViewState
                findNavController().navigate(
                    NavGraphDirections.actionCallingCodeSelection(
                        dialogResultViewState.callingCode,
                        state.requestKey,
                        state.resultKey,
                    )
                )
            }

            is LaunchPhoneNumberVerification -> navigateToVerification(state.verificationCode)
            is ShowErrorDialog -> showErrorDialog(state.message)
            // ShowProgressDialog is matched as a single value rather than by type.
            ShowProgressDialog -> requireContext().let {
                progressDialogHelper.showOrDefer(it, R.string.loading)
            }
        }
    }

    /**
     * Each emission overwrites the calling code text, the button's enabled flag and the input
     * error together, so every state must carry complete values.
     */
    private fun renderViewState(state: SmsSignupViewState) {
        binding.callingCodePickerView.callingCodeTextView.text = state.callingCode
        binding.submitButton.isEnabled = state.isSubmitButtonEnabled
        binding.callingCodePickerView.phoneNumberInputLayout.error = state.phoneNumberError
    }

    private fun navigateToVerification(code: PhoneNumberVerificationCode) {
        // The progress dialog is dismissed before leaving the screen, as it is before an error
        // dialog.
        progressDialogHelper.dismissDialog()

        // Only the verification code's uuid is passed as the navigation argument.
        findNavController().navigate(
            NavGraphDirections.actionPhoneNumberVerification(code.uuid),
            NavOptions.Builder().applyRecipeAnimations().build(),
        )
    }

    private fun setUpToolbar() {
        binding.toolbar.setupWithNavController(
            navController = findNavController(),
            configuration = AppBarConfiguration(findNavController().graph),
        )

        setEdgeToEdgeTopView { binding.toolbar }

        binding.toolbar.setNavigationOnClickListener {
            onBackClick()
        }
    }

    private fun onBackClick() {
        // The view model is told about the press before the host activity's back handling runs.
        viewModel.dispatch(SmsSignupViewEvent.BackClicked)
        requireActivity().onBackPressed()
    }

    private fun showErrorDialog(title: String) {
        progressDialogHelper.dismissDialog()

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.error_dialog_title)
            .setMessage(title)
            .setPositiveButton(R.string.ok) { dialog, which -> onDialogButtonClick(dialog, which) }
            .show()
    }

    @Suppress("EmptyFunctionBlock", "UNUSED_PARAMETER")
    private fun onDialogButtonClick(dialog: DialogInterface, which: Int) {
        // no-op
    }

    private fun registerCallingCodeResultListener() {
        // Reload the calling code once the picker reports a successful selection
        setFragmentResultListener("callingCodeRequestKey") { requestKey, bundle ->
            if (requestKey == "callingCodeRequestKey") {
                // Only Activity.RESULT_OK triggers a reload; a missing key reads as 0, which is
                // not RESULT_OK, so nothing happens.
                when (bundle.getInt("callingCodeResultKey")) {
                    Activity.RESULT_OK -> viewModel.dispatch(SmsSignupViewEvent.RefreshCallingCode)
                }
            }
        }
    }
}
