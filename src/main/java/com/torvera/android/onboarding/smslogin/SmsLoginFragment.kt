/*
 * Runs a phone-and-password sign-in screen that forwards user input to SmsLoginViewModel as
 * ViewEvent values and redraws from three flows the view model exposes. onViewCreated starts the
 * collectors, asks for the calling code, wires the listeners and registers for the calling-code
 * picker's fragment result. Each collector runs only while the view lifecycle is at least STARTED.
 * The request-SMS flow drives a progress dialog, an error alert, or navigation to the
 * completed-login destination followed by finishing the activity's task affinity.
 */
package com.torvera.android.onboarding.smslogin

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.entity.Result
import com.torvera.android.onboarding.R
import com.torvera.android.onboarding.databinding.FragmentSmsLoginBinding
import com.torvera.android.ui.views.helpers.ProgressDialogHelper
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.torvera.android.network.http.HttpErrorMessages
import app.ui.extensions.showKeyboard
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import links.ExternalLinkOpener
import navigation.AppNavDirections
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.NavigateToVerification
import state.SingleViewState
import state.ViewEvent
import state.ViewState
import fragment.binding.viewBinding
import viewmodel.SmsLoginViewModel

class SmsLoginFragment : Fragment(R.layout.fragment_sms_login) {

    private val viewModel: SmsLoginViewModel by viewModel()

    private val binding by viewBinding(FragmentSmsLoginBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three collectors are launched before the first event is sent to the view model.
        observeSingleViewStates()
        observeViewStates()
        observeRequestSmsViewState()
        viewModel.onViewEvent(ViewEvent.RefreshCallingCode)

        setUpToolbar()

        binding.loginButton.setOnClickListener {
            viewModel.onViewEvent(ViewEvent.OnLoginClicked)
        }
        binding.forgotPasswordButton.setOnClickListener {
            requestSms()
        }
        binding.callingCodePickerView.callingCodeTextView.setOnClickListener {
            viewModel.onViewEvent(ViewEvent.OnCallingCodeClicked)
        }
        binding.callingCodePickerView.phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke sends the whole current text, not just the changed characters.
                viewModel.onViewEvent(ViewEvent.OnPhoneNumberChanged(s.toString()))
            }
        })
        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onViewEvent(ViewEvent.OnPasswordChanged(s.toString()))
            }
        })
        // Returning true consumes the Done action; any other action returns false and keeps the
        // keyboard's default handling.
        binding.passwordEditText.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The Done key routes through the login button's listener, so login goes through
                // one path.
                binding.loginButton.callOnClick()
                true
            } else {
                false
            }
        }
        observeCallingCodeResult()
        binding.callingCodePickerView.phoneNumberEditText.requestFocus()
        binding.callingCodePickerView.phoneNumberEditText.showKeyboard()
    }

    private fun observeRequestSmsViewState() {
        // With no attached context, no request-SMS collector is started at all.
        val context = context ?: return
        // The helper observes the view lifecycle, not the fragment's.
        val progressDialogHelper = ProgressDialogHelper().also {
            viewLifecycleOwner.lifecycle.addObserver(it)
        }
        val requestSmsViewState = viewModel.requestSmsViewState.filterNotNull()
        lifecycleScope.launch {
            // lifecycleScope belongs to the fragment, but flowWithLifecycle stops collecting when
            // the view drops below STARTED and restarts when it returns.
            requestSmsViewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { viewState ->
                    when (viewState) {
                        is Result.Loading -> progressDialogHelper.showOrDefer(context, R.string.loading)
                        is Result.Error -> {
                            // The progress dialog is dismissed before the alert opens. The alert
                            // text comes from HttpErrorMessages for the error, and OK only closes
                            // it.
                            progressDialogHelper.dismissDialog()
                            AlertDialog.Builder(requireContext())
                                .setTitle(R.string.error_title)
                                .setMessage(HttpErrorMessages.getErrorMessage(resources, viewState.error))
                                .setPositiveButton(R.string.ok) { _, _ -> }
                                .show()
                        }
                        is Result.Success -> {
                            progressDialogHelper.dismissDialog()
                            findNavController().navigate(AppNavDirections.actionLoginCompleted())
                            // After navigating, finishAffinity closes this activity and those
                            // below it in the task that share its affinity.
                            activity?.let { ActivityCompat.finishAffinity(it) }
                        }
                    }
                }
        }
    }

    private fun observeSingleViewStates() {
        val singleViewState = viewModel.singleViewState
        lifecycleScope.launch {
            singleViewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { navigateFor(it) }
        }
    }

    private fun observeViewStates() {
        // Null states are dropped, so render only ever receives a ViewState.
        val viewState = viewModel.viewState.filterNotNull()
        lifecycleScope.launch {
            viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { render(it) }
        }
    }

    private fun setUpToolbar() {
        with(binding.toolbar) {
            setupWithNavController(navController = findNavController())
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                // The view model hears about back navigation before the activity's own back
                // handling runs.
                viewModel.onViewEvent(ViewEvent.OnBackPressed)
                requireActivity().onBackPressed()
            }
        }
    }

    private fun requestSms() {
        // No SMS is requested here: the forgot-password link from resources opens through an
        // ExternalLinkOpener resolved from Koin on each click.
        get<ExternalLinkOpener>().open(requireContext(), getString(R.string.forgot_your_password_phone_link))
    }

    private fun render(viewState: ViewState) {
        // Only the calling code and the login button's enabled flag come from the state; the phone
        // and password fields are not written back.
        binding.callingCodePickerView.callingCodeTextView.text = viewState.callingCode
        binding.loginButton.isEnabled = viewState.isLoginButtonEnabled
    }

    private fun navigateFor(event: SingleViewState) {
        // Any other SingleViewState is ignored.
        if (event is NavigateToVerification) {
            findNavController().navigate(
                AppNavDirections.actionSmsVerification(
                    event.callingCode.code,
                    event.phone,
                    event.format
                )
            )
        }
    }

    private fun observeCallingCodeResult() {
        // The calling code is refreshed only when the picker returns RESULT_OK under
        // "callingCodeResultKey". getInt yields 0 when that key is missing, and RESULT_OK is -1,
        // so a bundle without the key triggers no refresh.
        setFragmentResultListener("callingCodeRequestKey") { requestKey, bundle ->
            if (requestKey == "callingCodeRequestKey" &&
                bundle.getInt("callingCodeResultKey") == Activity.RESULT_OK
            ) {
                viewModel.onViewEvent(ViewEvent.RefreshCallingCode)
            }
        }
    }
}
