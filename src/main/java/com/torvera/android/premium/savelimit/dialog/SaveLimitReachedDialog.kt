/*
 * Shows the dialog for a reached save limit and hands every decision to the view model. After the
 * layout is inflated, two coroutines collect view-model flows while the view lifecycle is at least
 * STARTED. View states pick the title, message and button texts. Effects either dismiss the dialog
 * or open the paywall with the limit from the navigation arguments. Button taps are only forwarded
 * as actions, so whatever happens next comes back through the effects flow. onResume widens the
 * window each time the dialog resumes.
 */
package com.torvera.android.premium.savelimit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.premium.PremiumNavigator
import com.torvera.android.premium.R
import com.torvera.android.premium.databinding.DialogSaveLimitReachedBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import savelimit.SaveLimitReachedAction
import savelimit.SaveLimitReachedArgs
import savelimit.SaveLimitReachedEffect
import savelimit.SaveLimitReachedViewModel
import savelimit.SaveLimitReachedViewState
import app.ui.extensions.getTextTemplate
import app.ui.extensions.setDialogFullWidth
import fragment.binding.viewBinding

class SaveLimitReachedDialog : DialogFragment() {

    private val viewModel: SaveLimitReachedViewModel by viewModel()
    /**
     * Bound from the view returned by onCreateView, so it may only be touched between
     * onViewCreated and the view's destruction.
     */
    private val binding by viewBinding(DialogSaveLimitReachedBinding::bind)
    /**
     * Navigation arguments for this destination; only args.limit is read, when forwarding to the
     * paywall.
     */
    private val args: SaveLimitReachedArgs by navArgs()
    private val premiumNavigator: PremiumNavigator by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_save_limit_reached, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer launches its own coroutine because collect suspends until the flow ends,
        // so sharing one coroutine would block the second observer. Listeners come last, once both
        // observers are launched.
        observeEvents()
        observeViewState()
        setUpClickListeners()
    }

    private fun observeEvents() {
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        is SaveLimitReachedEffect.Dismiss -> dismiss()
                        is SaveLimitReachedEffect.NavigateToPremium -> {
                            // The paywall route takes three inputs: the limit from this dialog's
                            // arguments, the reason carried by the effect, and a fixed
                            // subscription source for this entry point.
                            findNavController().navigate(
                                premiumNavigator.actionSaveLimitReachedToPaywall(
                                    limit = args.limit,
                                    limitType = event.reason,
                                    subscriptionSource = SubscriptionSource.CTA_UNLIMITED_SAVED_RECIPES
                                )
                            )
                        }
                    }
                }
        }
    }

    private fun observeViewState() {
        lifecycleScope.launch {
            // Every branch sets all four texts (title, message, dismiss and upgrade), so each new
            // state fully replaces what the previous one showed.
            viewModel.viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { viewState ->
                    when (viewState) {
                        is SaveLimitReachedViewState.ShowDefaultMessage -> renderDefaultMessage()
                        is SaveLimitReachedViewState.ShowLimitMessage -> renderLimitMessage()
                        is SaveLimitReachedViewState.Premium -> with(binding) {
                            title.setText(getString(R.string.dialog_premium_save_limit_reached_title))
                            // The message template receives a bold span of the shared
                            // free-parameter string as its argument.
                            message.setText(
                                requireContext().getTextTemplate(
                                    R.string.dialog_premium_save_limit_reached_message,
                                    buildSpannedString {
                                        bold { append(getString(R.string.dialog_save_limit_reached_free_parameter)) }
                                    }
                                )
                            )
                            dismissButton.setText(getString(R.string.dialog_premium_save_limit_reached_button_dismiss))
                            upgradeButton.setText(getString(R.string.dialog_premium_save_limit_reached_button_upgrade))
                        }
                        is SaveLimitReachedViewState.Free -> with(binding) {
                            // Same structure as the Premium branch; only the string resources
                            // differ, and the bold free-parameter argument is the same.
                            title.setText(getString(R.string.dialog_save_limit_reached_title))
                            message.setText(
                                requireContext().getTextTemplate(
                                    R.string.dialog_save_limit_reached_message,
                                    buildSpannedString {
                                        bold { append(getString(R.string.dialog_save_limit_reached_free_parameter)) }
                                    }
                                )
                            )
                            dismissButton.setText(getString(R.string.dialog_save_limit_reached_button_dismiss))
                            upgradeButton.setText(getString(R.string.dialog_save_limit_reached_button_upgrade))
                        }
                    }
                }
        }
    }

    private fun setUpClickListeners() {
        // A tap only sends an action; the dialog closes or navigates only when the matching effect
        // arrives in observeEvents.
        binding.upgradeButton.setOnClickListener { viewModel.onAction(SaveLimitReachedAction.UpgradeClicked) }
        binding.dismissButton.setOnClickListener { viewModel.onAction(SaveLimitReachedAction.DismissClicked) }
    }

    private fun renderLimitMessage() {
        binding.title.setText(getString(R.string.dialog_save_limit_reached_limit_title))
        // The message has two templated sentences joined by a newline, and each sentence gets its
        // own bold argument.
        binding.message.setText(
            buildSpannedString {
                append(requireContext().getTextTemplate(
                    R.string.dialog_save_limit_reached_limit_description_free_reached_limit_part_1,
                    buildSpannedString {
                        bold { append(getString(R.string.dialog_save_limit_reached_limit_description_free_reached_limit_part_2)) }
                    }
                ))
                append('\n')
                // The second sentence follows the same template-plus-bold pattern with the part 3
                // and part 4 strings.
                append(requireContext().getTextTemplate(
                    R.string.dialog_save_limit_reached_limit_description_free_reached_limit_part_3,
                    buildSpannedString {
                        bold { append(getString(R.string.dialog_save_limit_reached_limit_description_free_reached_limit_part_4)) }
                    }
                ))
            }
        )
        binding.dismissButton.setText(getString(R.string.dialog_save_limit_reached_limit_button_dismiss))
        binding.upgradeButton.setText(getString(R.string.dialog_save_limit_reached_limit_button_upgrade))
    }

    private fun renderDefaultMessage() {
        binding.title.setText(getString(R.string.dialog_save_limit_reached_default_title))
        binding.message.setText(
            buildSpannedString {
                append(requireContext().getTextTemplate(
                    R.string.dialog_save_limit_reached_default_message,
                    buildSpannedString {
                        bold { append(getString(R.string.dialog_save_limit_reached_free_parameter)) }
                    }
                ))
            }
        )
        binding.dismissButton.setText(getString(R.string.dialog_save_limit_reached_default_button_dismiss))
        binding.upgradeButton.setText(getString(R.string.dialog_save_limit_reached_default_button_upgrade))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the width is reapplied when the dialog comes back. The safe
        // calls skip the call when there is no dialog or window.
        dialog?.window?.setDialogFullWidth()
    }
}
