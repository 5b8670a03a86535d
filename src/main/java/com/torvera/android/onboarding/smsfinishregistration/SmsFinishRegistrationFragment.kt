/*
 * Collects a name, email and password on the last SMS registration step. It sends each edit and
 * the submit tap to a view model as events, and renders the state and one-off effects the view
 * model emits. Text watchers and the click listener are attached in onStart and removed in onStop.
 * State and effects are collected in two coroutines that run only while the fragment is started. A
 * NavigateAway effect opens the dashboard and finishes the activity stack, and a ShowError effect
 * shows an alert dialog.
 */
package com.torvera.android.onboarding.smsfinishregistration

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.onboarding.R
import com.torvera.android.onboarding.databinding.FragmentSmsFinishRegistrationBinding
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper
import extensions.fitSystemWindows
import kotlinx.coroutines.launch
import navigation.SmsFinishRegistrationFragmentDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import registration.SmsFinishRegistrationArgs
import registration.SmsFinishRegistrationViewModel
import registrationstate.NavigateAway
import registrationstate.ShowError
import registrationstate.UiEffect
import registrationstate.ViewEvent
import registrationstate.ViewState
import fragment.binding.viewBinding

class SmsFinishRegistrationFragment : Fragment(R.layout.fragment_sms_finish_registration) {
    private val binding by viewBinding(FragmentSmsFinishRegistrationBinding::bind)
    private val args: SmsFinishRegistrationArgs by navArgs()
    /**
     * These are assigned in onStart, so onStop depends on onStart having run first.
     */
    private lateinit var nameTextWatcher: TextWatcher
    private lateinit var emailTextWatcher: TextWatcher
    private lateinit var passwordTextWatcher: TextWatcher
    private val viewModel: SmsFinishRegistrationViewModel by viewModel()
    private val progressDialogHelper = ProgressDialogHelper()

    override fun onStart() {
        super.onStart()
        // doOnTextChanged returns the watcher it adds, which is kept so onStop can remove it. Null
        // text is sent as an empty string.
        nameTextWatcher = binding.nameEditText.doOnTextChanged { text, _, _, _ -> viewModel.setEvent(ViewEvent.NameChanged(text?.toString() ?: "")) }
        passwordTextWatcher = binding.passwordEditText.doOnTextChanged { text, _, _, _ -> viewModel.setEvent(ViewEvent.PasswordChanged(text?.toString() ?: "")) }
        emailTextWatcher = binding.emailAddressEditText.doOnTextChanged { text, _, _, _ -> viewModel.setEvent(ViewEvent.EmailChanged(text?.toString() ?: "")) }
        binding.submitButton.setOnClickListener { viewModel.setEvent(ViewEvent.SubmitClick(args.temporaryUserToken, binding.nameEditText.text.toString().trim(), binding.passwordEditText.text.toString().trim(), binding.emailAddressEditText.text.toString().trim())) }
    }

    override fun onStop() {
        super.onStop()
        // onStart adds fresh watchers each time, so removing them here stops duplicates from
        // stacking up across stop/start cycles.
        binding.nameEditText.removeTextChangedListener(nameTextWatcher)
        binding.emailAddressEditText.removeTextChangedListener(emailTextWatcher)
        binding.passwordEditText.removeTextChangedListener(passwordTextWatcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(progressDialogHelper)

        // Collection is cancelled when the fragment drops below STARTED and begins again with a
        // new subscription when it is started again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { viewState ->
                    renderState(viewState)
                }
            }
        }

        // Effects use their own coroutine so that the state collect, which suspends indefinitely,
        // does not block them.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collect { uiEffect ->
                    handleEffect(uiEffect)
                }
            }
        }

        setupToolbar()
    }

    private fun renderState(viewState: ViewState) {
        // This runs on every emitted state, so the dialog always matches the flag. The helper also
        // observes the view lifecycle (see onViewCreated).
        if (viewState.isProgressVisible) {
            progressDialogHelper.show(requireContext(), R.string.loading)
        } else {
            progressDialogHelper.dismiss()
        }
        binding.submitButton.isEnabled = viewState.isNextEnabled
        binding.nameInputLayout.error = viewState.nameFieldError
        binding.emailInputLayout.error = viewState.emailFieldError
        binding.passwordInputLayout.error = viewState.passwordFieldError
    }

    private fun handleEffect(uiEffect: UiEffect) {
        if (uiEffect is ShowError) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.error)
                .setMessage(uiEffect.message)
                .setPositiveButton(R.string.ok, ::onErrorDialogOk)
                .show()
        } else if (uiEffect == NavigateAway) {
            // The navigation happens first. Then this activity, and the activities below it with
            // the same affinity, are finished.
            findNavController().navigate(setupDirections())
            activity?.let { ActivityCompat.finishAffinity(it) }
        }
    }

    private fun setupToolbar() = binding.toolbar.run {
        // Returning false from the fallback tells the caller that an up press with nothing left to
        // pop was not handled.
        val appBarConfiguration = AppBarConfiguration(
            navGraph = findNavController().graph,
            fallbackOnNavigateUpListener = { false }
        )
        setupWithNavController(findNavController(), appBarConfiguration)
        fitSystemWindows()
        // This replaces the listener installed by setupWithNavController, so the toolbar
        // navigation icon acts as a back press on the activity.
        setNavigationOnClickListener(::onNavigationClicked)
    }

    /**
     * No action is taken here. Pressing the positive button only dismisses the dialog.
     */
    private fun onErrorDialogOk(dialogInterface: DialogInterface, n: Int) {}

    private fun onNavigationClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun setupDirections() =
        SmsFinishRegistrationFragmentDirections.actionSmsfinishregistrationFragmentToDashboardFragment2()
}
