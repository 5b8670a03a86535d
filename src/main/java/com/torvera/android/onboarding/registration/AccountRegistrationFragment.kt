/*
 * Runs an account sign-up form that turns every field edit, submit, back press and start into an
 * event for a view model, and redraws itself from that view model's state and one-off effects. The
 * state stream sets field visibility, the submit button's enabled flag and field errors. The
 * effect stream prefills inputs, shows or dismisses a progress dialog, shows toast errors or
 * navigates. Back presses are sent to the view model until the fragment leaves, and navigation
 * arguments supply both the view model's parameters and the redirect URL passed on to the login or
 * id change screens.
 */
package com.torvera.android.onboarding.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.entity.Text
import com.torvera.android.entity.cookpadid.TorveraIdChangeContext
import com.torvera.android.onboarding.R
import com.torvera.android.onboarding.databinding.FragmentAccountRegistrationBinding
import com.torvera.android.ui.views.helpers.ProgressDialogHelper
import extensions.setError
import extensions.setHintAndLabel
import app.ui.extensions.showKeyboard
import app.ui.extensions.showToast
import extensions.styleToolbar
import kotlinx.coroutines.launch
import model.AccountRegistrationEffect
import model.AccountRegistrationEvent
import model.AccountRegistrationState
import navigation.LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import registration.AccountRegistrationArgs
import registration.AccountRegistrationViewModel
import fragment.binding.viewBinding

class AccountRegistrationFragment : Fragment(R.layout.fragment_account_registration) {

    private val progressDialogHelper = ProgressDialogHelper()
    private val args by navArgs<AccountRegistrationArgs>()

    // Runs when the view binding is released together with the view
    private val binding by viewBinding(FragmentAccountRegistrationBinding::bind) {
        // The view model is told ViewDisposed on every view teardown, which can happen several
        // times while the fragment instance stays alive on the back stack.
        backPressedCallback.remove()
        viewModel.dispatch(AccountRegistrationEvent.ViewDisposed)
    }

    private val viewModel by viewModel<AccountRegistrationViewModel> {
        // Origin and source are handed to the Koin definition positionally, in this order.
        parametersOf(args.origin, args.source)
    }
    /**
     * Enabled from the start, so every system back press goes to the view model, which answers
     * with a NavigateBack effect when leaving is allowed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.dispatch(AccountRegistrationEvent.BackPressed)
        }
    }

    override fun onStart() {
        super.onStart()
        // Dispatched on each onStart, including returns from another screen or from the
        // background, not just on first creation.
        viewModel.dispatch(AccountRegistrationEvent.Started)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewLifecycleOwner.lifecycle.addObserver(progressDialogHelper)

        // Collection pauses below STARTED and ends when the view lifecycle is destroyed, so each
        // recreated view gets fresh collectors and the old ones do not render into a dead binding.
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { renderState(it) }
        }
        lifecycleScope.launch {
            viewModel.effects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEffect(it) }
        }

        // Tied to the view lifecycle owner, so the dispatcher drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun renderState(state: AccountRegistrationState) {
        with(binding) {
            passwordTextInputLayout.isVisible = state.isPasswordVisible
            submitButton.isEnabled = state.isSubmitEnabled
            nameTextInputLayout.setError(state.nameError)
            emailTextInputLayout.setError(state.emailError)
            passwordTextInputLayout.setError(state.passwordError)
        }
    }

    /**
     * The callback is removed first; otherwise onBackPressed would hand the press straight back to
     * it, dispatching BackPressed again instead of leaving.
     */
    private fun navigateBack() {
        backPressedCallback.remove()
        requireActivity().onBackPressed()
    }

    private fun handleEffect(effect: AccountRegistrationEffect) {
        when (effect) {
            is AccountRegistrationEffect.FillInputs -> fillInputs(
                effect.name,
                effect.email
            )
            // The dialog is later dismissed by showError and both forward navigations;
            // NavigateBack and FillInputs leave it as it is.
            AccountRegistrationEffect.ShowLoading -> progressDialogHelper.showOrDefer(
                requireContext(),
                R.string.loading
            )
            is AccountRegistrationEffect.ShowError -> showError(effect.text)
            AccountRegistrationEffect.NavigateToLogin -> navigateToLogin()
            AccountRegistrationEffect.NavigateToSignUp -> navigateToSignUp()
            AccountRegistrationEffect.NavigateBack -> navigateBack()
        }
    }

    private fun navigateToSignUp() {
        // Sign-up goes to the id change screen in SIGN_UP mode, carrying the same redirect URL
        // this screen received.
        val directions =
            LorvibexNavigationDirections.actionToTorveraIdChange(TorveraIdChangeContext.SIGN_UP, args.redirectUrl)
        findNavController().navigate(
            directions
        )
        progressDialogHelper.dismissDialog()
    }

    private fun navigateToLogin() {
        val directions = LorvibexNavigationDirections.actionToLogin(redirectUrl = args.redirectUrl)
        findNavController().navigate(directions)
        progressDialogHelper.dismissDialog()
        // Unlike sign-up, login also finishes the host activity after its exit transition; the
        // null check skips this when the fragment is already detached.
        activity?.let { androidx.core.app.ActivityCompat.finishAfterTransition(it) }
    }

    /**
     * setText fires the text watchers added in setupViews, so prefilled values come back to the
     * view model as NameChanged and EmailChanged events.
     */
    private fun fillInputs(name: String, email: String) {
        setName(name)
        setEmail(email)
    }

    private fun addTextWatchers() {
        with(binding) {
            nameEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // The whole current text is sent on every change, with a null sequence sent as an
                // empty string.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.dispatch(AccountRegistrationEvent.NameChanged(s?.toString().orEmpty()))
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            emailAddressEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.dispatch(AccountRegistrationEvent.EmailChanged(s?.toString().orEmpty()))
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            passwordEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Password text is dispatched the same way as the other fields, so the view
                    // model always holds the latest value.
                    viewModel.dispatch(AccountRegistrationEvent.PasswordChanged(s?.toString().orEmpty()))
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
        }
    }

    private fun setupToolbar() {
        // AppBarConfiguration built from the graph treats its start destination as top level when
        // choosing the navigation icon.
        binding.toolbar.setupWithNavController(
            findNavController(),
            AppBarConfiguration(findNavController().graph)
        )
        binding.toolbar.styleToolbar()
        // Replaces the navigation controller's up handling so the toolbar arrow goes through the
        // back dispatcher and the view model's BackPressed handling.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun setupViews() {
        // Watchers are attached before any FillInputs effect can call setText, so prefilled text
        // is reported too.
        setupToolbar()
        addTextWatchers()

        with(binding) {
            nameTextInputLayout.setHintAndLabel(
                getString(R.string.name_hint),
                getString(R.string.name_label)
            )
            nameEditText.showKeyboard()
            // The keyboard's Done action on the password field runs the submit button's click
            // listener, so both paths send the same event; returning true consumes the action.
            passwordEditText.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitButton.callOnClick()
                    true
                } else {
                    false
                }
            }
            // Field values are read from the widgets at click time rather than taken from the
            // rendered state.
            submitButton.setOnClickListener {
                viewModel.dispatch(
                    AccountRegistrationEvent.SubmitClicked(
                        name = name,
                        email = email,
                        password = password,
                        isTermsAccepted = isTermsAccepted
                    )
                )
            }
        }
    }

    private fun showError(text: Text) {
        // The loading dialog is dismissed before the toast so the error is not hidden behind it.
        progressDialogHelper.dismissDialog()
        requireContext().showToast(text)
    }

    private fun setEmail(email: String) {
        binding.emailAddressEditText.setText(email)
    }

    private fun setName(name: String) {
        binding.nameEditText.setText(name)
    }

    /**
     * These getters read the live widget contents each time, so they are valid only while the
     * binding exists.
     */
    private val email get() = binding.emailAddressEditText.text.toString()

    private val isTermsAccepted get() = binding.termsCheckBox.isChecked

    private val name get() = binding.nameEditText.text.toString()

    private val password get() = binding.passwordEditText.text.toString()
}
