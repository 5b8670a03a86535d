/*
 * Runs an email-and-password sign-in screen: user input becomes events sent to
 * ProviderLoginViewModel, and the fragment applies three flows from it back to the views.
 * Credentials, progress state and navigation are each collected only while the view is at least
 * STARTED. Text watchers report every keystroke with both field values, while the credentials flow
 * writes text back into the same fields. A successful login navigates onward and finishes the
 * activity stack, and back presses are logged before being handed on. onViewCreated sets up the
 * views before the observers, so listeners exist before any state arrives.
 */
package com.torvera.android.onboarding.providerlogin

import analytics.Analytics
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.torvera.android.analyticscontract.puree.logs.LoginLog
import com.torvera.android.onboarding.R
import com.torvera.android.onboarding.databinding.FragmentProviderLoginBinding
import com.torvera.android.ui.views.helpers.ProgressDialogHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.ui.extensions.hideKeyboard
import app.ui.extensions.showKeyboard
import extensions.style
import kotlinx.coroutines.launch
import links.ExternalLinkOpener
import login.ProgressState
import login.ProviderLoginEvent
import login.ProviderLoginFragmentArgs
import login.ProviderLoginNavigation
import login.ProviderLoginViewModel
import navigation.LorvibexNavigationDirections
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fragment.binding.viewBinding

class ProviderLoginFragment : Fragment(R.layout.fragment_provider_login) {

    private val binding by viewBinding(FragmentProviderLoginBinding::bind)
    private val navArgs by navArgs<ProviderLoginFragmentArgs>()
    /**
     * The nav args are passed to Koin as a parameter, so they are read on the first access to
     * viewModel, which happens in onViewCreated once the arguments are in place.
     */
    private val viewModel by viewModel<ProviderLoginViewModel> { parametersOf(navArgs) }
    private val progressDialogHelper = ProgressDialogHelper()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewStates()
        observeCredentialsViewState()
        setupObservers()
        // The helper observes the view's lifecycle, not the fragment's, since the fragment can
        // outlive its view.
        viewLifecycleOwner.lifecycle.addObserver(progressDialogHelper)
        setupBackPressHandler()
    }

    private fun navigateAfterLogin() {
        findNavController().navigate(
            LorvibexNavigationDirections.actionAfterLogin(source = navArgs.source),
        )
        // finishAffinity finishes this activity and those below it with the same affinity in the
        // task, so back cannot return to the login flow.
        activity?.let { ActivityCompat.finishAffinity(it) }
    }

    private fun setupBackPressHandler() {
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view registers exactly one fresh callback.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    getKoin().get<Analytics>().log(
                        LoginLog(
                            event = LoginLog.Event.EMAIL_GO_BACK,
                        ),
                    )
                    // Unregister first so the activity handles this back press itself
                    remove()
                    requireActivity().onBackPressed()
                }
            },
        )
    }

    private fun observeCredentialsViewState() {
        // lifecycleScope lives as long as the fragment, but flowWithLifecycle stops collection
        // below STARTED and restarts it on return, so views are not touched while hidden.
        lifecycleScope.launch {
            viewModel.credentials
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // setText fires the text watchers from addTextWatchers, so each value written
                    // here is reported back to the view model as a CredentialsChanged event.
                    setEmail(it.email)
                    setPassword(it.password)
                }
        }
    }

    private fun observeViewStates() {
        lifecycleScope.launch {
            viewModel.progressState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    when (it) {
                        // Loading only shows the dialog and leaves the button as it was; Enabled
                        // and Disabled both dismiss the dialog and set the button state.
                        ProgressState.Loading -> {
                            val context = requireContext()
                            progressDialogHelper.showOrDefer(context, R.string.login_progress_message)
                        }
                        ProgressState.Enabled -> {
                            progressDialogHelper.dismissDialog()
                            binding.loginButton.isEnabled = true
                        }
                        ProgressState.Disabled -> {
                            progressDialogHelper.dismissDialog()
                            binding.loginButton.isEnabled = false
                        }
                    }
                }
        }
    }

    private fun openForgotPasswordLink() {
        val externalLinkOpener = getKoin().get<ExternalLinkOpener>()
        val context = requireContext()
        val url = getString(R.string.forgot_your_password_link)
        externalLinkOpener.open(context = context, urlString = url)
    }

    private fun addTextWatchers() {
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Each change sends both fields, taking the other one from its view, so the view model
            // always receives a complete pair. For example, typing into the email field sends the
            // new email with the current password.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onEvent(ProviderLoginEvent.CredentialsChanged(s.toString(), getPassword()))
            }
        })

        binding.loginPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onEvent(ProviderLoginEvent.CredentialsChanged(getEmail(), s.toString()))
            }
        })
    }

    private fun setupObservers() {
        lifecycleScope.launch {
            viewModel.navigation
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { navigation ->
                    when (navigation) {
                        // Each navigation value maps to a single UI action; the two error cases
                        // differ only in the message shown in the same dialog.
                        ProviderLoginNavigation.OpenForgotPassword -> openForgotPasswordLink()
                        ProviderLoginNavigation.NavigateAfterLogin -> navigateAfterLogin()
                        ProviderLoginNavigation.ShowEmailError -> showErrorDialog(R.string.login_error_email)
                        ProviderLoginNavigation.ShowPasswordError -> showErrorDialog(R.string.login_error_password)
                    }
                }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.let { toolbar ->
            val navController = findNavController()
            // Building from the graph makes its start destination top-level, so no up arrow
            // appears there, and the fallback returning false means a failed navigate-up does
            // nothing further.
            val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
            NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
            toolbar.style()
            // This replaces the up handling that setupWithNavController installed, so toolbar taps
            // go through the back dispatcher and the back callback logs them.
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        }
    }

    private fun setupViews() {
        setupToolbar()
        addTextWatchers()
        binding.forgotPasswordLink.setOnClickListener {
            viewModel.onEvent(ProviderLoginEvent.ForgotPasswordClicked)
        }
        binding.loginButton.setOnClickListener {
            requireView().hideKeyboard()
            viewModel.onEvent(ProviderLoginEvent.LoginClicked(getEmail(), getPassword()))
        }
        binding.loginPasswordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The keyboard's Done action takes the same path as a button tap, hiding the
                // keyboard and sending LoginClicked; returning true consumes the action.
                binding.loginButton.callOnClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.emailEditText.showKeyboard()
    }

    private fun showErrorDialog(@StringRes messageRes: Int) {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.login_error_title)
            .setMessage(messageRes)
            .setPositiveButton(R.string.ok) { _, _ -> }
            .show()
    }

    /**
     * Both getters read the live view text, so they need the view binding and must be called only
     * while the view exists.
     */
    private fun getEmail() = binding.emailEditText.text.toString()
    private fun getPassword() = binding.loginPasswordEditText.text.toString()

    private fun setEmail(email: String) = binding.emailEditText.setText(email)
    private fun setPassword(password: String) = binding.loginPasswordEditText.setText(password)
}
