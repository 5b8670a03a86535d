/*
 * Shows the free-trial expiry reminder as a full-width dialog driven by
 * FreeTrialExpiryReminderViewModel, which gets the pricing string from the navigation arguments.
 * After the view is created, the fragment collects view states while the view is started and then
 * sends ShowDialogEvent. InitUI fills the title and wires both buttons, whose clicks go back to
 * the view model as events. ShowCheckMyBalanceDialog opens CheckBalanceOptionsDialog, and
 * IdleState dismisses this dialog.
 */
package com.torvera.android.premium.expiry.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.freetrial.dialog.FreeTrialExpiryReminderDialogArgs
import com.torvera.android.premium.R
import com.torvera.android.premium.databinding.DialogFreeTrailExpiryReminderBinding
import fragment.binding.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import premium.ui.CheckBalanceOptionsDialog

class FreeTrialExpiryReminderDialog : DialogFragment() {

    /**
     * The navigation arguments are read inside the parameter lambda, so pricing reaches the view
     * model constructor when the view model is first created.
     */
    private val viewModel by viewModel<FreeTrialExpiryReminderViewModel> {
        val resolveArguments by navArgs<FreeTrialExpiryReminderDialogArgs>()
        parametersOf(resolveArguments.pricing)
    }

    private val binding: DialogFreeTrailExpiryReminderBinding by viewBinding(DialogFreeTrailExpiryReminderBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.free_trial_expiry_reminder_dialog, container)

    override fun onStart() {
        // Sizing is applied before super.onStart, where DialogFragment shows the dialog, so it
        // opens full width and only as tall as its content.
        requireDialog().window?.apply {
            attributes = attributes.apply {
                width = MATCH_PARENT
                height = WRAP_CONTENT
            }
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // StateFlow replays its current value, so when the view starts again the latest state
            // is handled again; for example, InitUI binds the text and listeners once more.
            viewModel.viewState.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED,
            ).collect {
                it.handleViewState()
            }
        }
        // This is sent after collection is launched; the view model answers it by logging the show
        // event and setting InitUI.
        viewModel.onEvent(FreeTrialExpiryReminderViewEvent.ShowDialogEvent)
    }

    private fun FreeTrialExpiryReminderViewState.handleViewState() = when (this) {
        FreeTrialExpiryReminderViewState.IdleState -> dismiss()
        is FreeTrialExpiryReminderViewState.InitUI -> this.pricing.showPricing()
        is FreeTrialExpiryReminderViewState.ShowCheckMyBalanceDialog -> CheckBalanceOptionsDialog.show(
            parentFragmentManager,
            pricing,
        )
    }

    /**
     * The receiver is the pricing string. The formatted message must contain it, and only its
     * first occurrence is bolded.
     */
    private fun String.showPricing() {
        val text = getString(R.string.free_trial_expiry_pricing, this)
        binding.titleView.text = SpannableString(text).apply {
            // Bold the price inside the formatted message
            val startIndex = text.indexOf(this@showPricing)
            val endIndex = startIndex + this@showPricing.length
            this.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        // Listeners are attached only when InitUI is handled, so taps do nothing before that state
        // arrives.
        binding.actionButton.setOnClickListener {
            viewModel.onEvent(FreeTrialExpiryReminderViewEvent.OkClickedEvent)
        }
        binding.secondaryButton.setOnClickListener {
            viewModel.onEvent(FreeTrialExpiryReminderViewEvent.CheckMyBalanceClickedEvent)
        }
    }
}
