/*
 * Shows a referral dialog whose text switches between an invite message and a reward message, and
 * sends button taps to a view model. The view model is created with the navigation arguments'
 * stuffId and screenId. The fragment collects the view model's state and event flows while its
 * view is at least STARTED. States fill in the title and description, and events either navigate
 * or close the dialog. The buttons only report which one was tapped.
 */
package com.torvera.android.premium.premiumreferral.dialog

import android.os.Bundle
import android.view.View
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.premium.R
import com.torvera.android.premium.databinding.DialogPremiumReferralBinding
import app.ui.extensions.getTextTemplate
import app.ui.extensions.setDialogFullWidth
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import premiumreferral.ReferralAction
import premiumreferral.ReferralArgs
import premiumreferral.ReferralEvent
import premiumreferral.ReferralState
import premiumreferral.ReferralViewModel
import fragment.binding.viewBinding

class ReferralDialogFragment : DialogFragment(R.layout.dialog_premium_referral) {

    private val binding by viewBinding(DialogPremiumReferralBinding::bind)

    private val navArgs: ReferralArgs by navArgs()
    /**
     * Koin resolves this lazily on first access, passing stuffId then screenId as definition
     * parameters in that order.
     */
    private val viewModel: ReferralViewModel by viewModel {
        parametersOf(navArgs.stuffId, navArgs.screenId)
    }

    /**
     * The width is reapplied on every resume; the safe calls make this a no-op when there is no
     * dialog or window.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setDialogFullWidth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each flow gets its own coroutine because collect suspends until its flow completes, so
        // one coroutine could not observe both. flowWithLifecycle cancels collection when the view
        // drops below STARTED and restarts it on return.
        lifecycleScope.launch {
            viewModel.events()
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                )
                .collect { event ->
                    handleEvent(event)
                }
        }

        lifecycleScope.launch {
            viewModel.viewState()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    handleState(state)
                }
        }

        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.primaryButton.setOnClickListener {
            onPrimaryClick(it)
        }
        binding.secondaryButton.setOnClickListener {
            onSecondaryClick(it)
        }
    }

    private fun handleEvent(event: ReferralEvent) {
        when (event) {
            ReferralEvent.Dismiss -> {
                dismissDialog()
            }

            is ReferralEvent.Navigate -> {
                // The destination carried by the event is forwarded unchanged through the shared
                // graph's referral action.
                findNavController().navigate(
                    LorvibexNavigationDirections.actionReferralDestination(event.destination)
                )
            }
        }
    }

    private fun handleState(state: ReferralState) {
        when (state) {
            ReferralState.Invite -> {
                showInviteMessage()
            }

            ReferralState.Reward -> {
                showRewardMessage()
            }
        }
    }

    /**
     * The highlight is built as a bold span and handed to getTextTemplate together with the
     * message resource. showRewardMessage follows the same pattern with the reward strings.
     */
    private fun showInviteMessage() {
        binding.titleText.text = requireContext().getString(R.string.referral_invite_title)
        binding.descriptionText.text = requireContext().getTextTemplate(
            R.string.referral_invite_message, buildSpannedString {
                bold {
                    append(getString(R.string.referral_invite_highlight))
                }
            }
        )
    }

    private fun showRewardMessage() {
        binding.titleText.text = requireContext().getString(R.string.referral_reward_title)
        binding.descriptionText.text = requireContext().getTextTemplate(
            R.string.referral_reward_message, buildSpannedString {
                bold {
                    append(getString(R.string.referral_reward_highlight))
                }
            }
        )
    }

    /**
     * Closes the dialog by popping its destination off the navigation back stack rather than
     * calling dismiss().
     */
    private fun dismissDialog() {
        findNavController().popBackStack()
    }

    /**
     * The tapped view is not used; the action type alone tells the view model which button was
     * pressed.
     */
    private fun onPrimaryClick(view: View) {
        viewModel.onAction(ReferralAction.Primary)
    }

    private fun onSecondaryClick(view: View) {
        viewModel.onAction(ReferralAction.Secondary)
    }
}
