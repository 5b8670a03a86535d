/*
 * Collects an SMS code from six single-character fields and sends it to SmsVerificationViewModel,
 * then reacts to the state and effects that the view model publishes. As the user types, focus
 * moves to the next field, and deleting moves it back. Each edit tells the view model whether
 * every field is filled, and the rendered state decides whether the verify button is enabled.
 * Effects either finish the activity with the confirmed phone uuid, navigate home or to support,
 * or show an error dialog. Text watchers are added in onStart and removed in onStop, so each start
 * attaches exactly one set.
 */
package com.torvera.android.onboarding.smsverification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import appnavigation.AppNavigationDirections
import com.torvera.android.onboarding.R
import com.torvera.android.onboarding.databinding.FragmentSmsVerificationBinding
import com.torvera.android.ui.views.helpers.ProgressDialogHelper
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import smsverification.SmsVerificationArgs
import smsverification.SmsVerificationViewModel
import smsverificationmodels.SmsVerificationEffect
import smsverificationmodels.SmsVerificationEvent
import smsverificationmodels.SmsVerificationState
import fragment.binding.viewBinding
import app.ui.extensions.setEdgeToEdgeTopView
import app.ui.extensions.showKeyboard
import transitions.applyRecipeAnimations

class SmsVerificationFragment : Fragment(R.layout.fragment_sms_verification) {

    private val progressDialog = ProgressDialogHelper()
    private val binding: FragmentSmsVerificationBinding by viewBinding(FragmentSmsVerificationBinding::bind)
    /**
     * Builds a new list from the binding on each access, so it is only usable while the view
     * exists. The list order is the order in which the code is joined when it is submitted.
     */
    private val editTexts: List<EditText> get() = run {
        listOf(
            binding.smsCodeEditText1,
            binding.smsCodeEditText2,
            binding.smsCodeEditText3,
            binding.smsCodeEditText4,
            binding.smsCodeEditText5,
            binding.smsCodeEditText6
        )
    }

    // One slot per code field, so the watchers can be removed again in onStop
    private val textWatchers: Array<TextWatcher?> by lazy(LazyThreadSafetyMode.NONE) {
        // Holds one slot per field, six in all, indexed the same as editTexts.
        arrayOfNulls<TextWatcher>(editTexts.size)
    }

    private val viewModel by viewModel<SmsVerificationViewModel>()
    private val args by navArgs<SmsVerificationArgs>()

    override fun onStart() {
        super.onStart()
        setupEditTexts()
    }

    override fun onStop() {
        super.onStop()
        // Without this removal, the next onStart would add a second watcher to each field and
        // overwrite its slot, leaving the old watcher attached and impossible to remove, so focus
        // would jump twice per keystroke.
        for ((index, textWatcher) in textWatchers.withIndex()) {
            textWatcher?.also { editTexts[index].removeTextChangedListener(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycle.addObserver(progressDialog)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and begins again when it returns,
            // so effects are not handled while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collect(::handleEffect)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(::renderState)
            }
        }

        setupToolbar()

        with(binding) {
            // Joins the field texts in order, so fields holding 1, 2, 3, 4, 5 and 6 give "123456".
            // The expected length, 6, is passed along with the code.
            verifyButton.setOnClickListener { viewModel.onEvent(SmsVerificationEvent.Verify(args.verificationId, editTexts.joinToString("") { it.text }, editTexts.size)) }
            resendButton.setOnClickListener { findNavController().navigateUp() }
        }
    }

    private fun handleEffect(effect: SmsVerificationEffect) {
        when (effect) {
            is SmsVerificationEffect.PhoneConfirmed -> returnConfirmedPhone(effect.phoneUuid)
            SmsVerificationEffect.Close -> {
                findNavController().navigate(AppNavigationDirections.actionGlobalHome())
                // After navigating home, finishAffinity finishes this activity and the activities
                // below it in the task that share its affinity.
                activity?.let { ActivityCompat.finishAffinity(it) }
            }
            SmsVerificationEffect.NavigateToSupport -> findNavController().navigate(
                AppNavigationDirections.actionGlobalSmsVerificationSupport(args.verificationId),
                NavOptions.Builder().applyRecipeAnimations().build()
            )
            is SmsVerificationEffect.ShowError -> AlertDialog.Builder(requireContext())
                .setTitle(R.string.sms_verification_dialog_title)
                .setMessage(effect.message)
                .setPositiveButton(R.string.common_ok) { _, _ -> }
                .show()
        }
    }

    private fun renderState(state: SmsVerificationState) {
        if (state.isLoading) {
            // Shows the progress dialog while the state is loading and dismisses it whenever
            // loading is false.
            progressDialog.showOrDefer(requireContext(), R.string.sms_verification_progress)
        } else {
            progressDialog.dismissDialog()
        }

        with(binding) {
            statusText.text = state.statusText
            verifyButton.isEnabled = state.isVerifyEnabled
        }
    }

    private fun returnConfirmedPhone(phoneUuid: String) {
        requireActivity().run {
            val intent = Intent().apply {
                putExtra("confirmed_phone_uuid", phoneUuid)
            }
            // Hands the confirmed uuid back to the calling activity under the
            // "confirmed_phone_uuid" extra.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun setupEditTexts() {
        binding.smsCodeEditText1.apply {
            // Puts the cursor at the end of the first field and opens the keyboard there.
            setSelection(text.length)
            showKeyboard()
        }
        for ((index: Int, editText: EditText) in editTexts.withIndex()) {
            editText.setOnKeyListener { _, keyCode, _ ->
                if (editText.hasFocus() && editText.text.isEmpty() && keyCode == KeyEvent.KEYCODE_DEL) {
                    editText.text.clear()
                    if (index > 0) {
                        editTexts[index - 1].requestFocus()
                    }
                }
                false
            }
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // An edit that leaves the field empty moves focus back, and any other edit
                    // moves it forward. For example, typing into index 2 focuses index 3. Index 0
                    // and the last index stay put at their respective ends.
                    if (s?.isEmpty() == true) {
                        if (index != 0) {
                            editTexts[index - 1].requestFocus()
                        }
                    } else {
                        if (index != editTexts.lastIndex) {
                            editTexts[index + 1].requestFocus()
                        }
                    }
                    updateVerifyButton(editTexts)
                }

                override fun afterTextChanged(s: Editable?) = Unit
            }
            editText.addTextChangedListener(textWatcher)
            // Kept by index so that onStop can remove this exact watcher from the same field.
            textWatchers[index] = textWatcher

            editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Treats the keyboard's Done action as a tap on verify and consumes the
                    // action.
                    binding.verifyButton.callOnClick()
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun setupToolbar() {
        with(binding) {
            // The fallback listener returns false, so navigating up from the start destination is
            // not handled by this toolbar.
            val appBarConfiguration = AppBarConfiguration.Builder(findNavController().graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
            toolbar.setupWithNavController(findNavController(), appBarConfiguration)
            setEdgeToEdgeTopView { toolbar }
            // Replaces the up behaviour with the activity's back handling.
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        }
    }

    private fun updateVerifyButton(editTexts: List<EditText>) {
        // Sends true only when every field holds at least one character.
        viewModel.onEvent(SmsVerificationEvent.EditTextsChanged(editTexts.all { it.text.isNotEmpty() }))
    }
}
