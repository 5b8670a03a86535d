/*
 * Shows a Compose onboarding screen for a premium offer and connects its close, back and purchase
 * callbacks to analytics, a purchase activity result and navigation. Close and back both pass the
 * optional deep link from the navigation arguments to a shared event pipeline, then pop the back
 * stack. Purchase logs a click, then launches the purchase contract with the chosen offer. The
 * result comes back through handlePurchaseState, which pops the screen on success, shows a dialog
 * on failure and ignores cancellation.
 */
package com.torvera.android.premium.premiumjponboarding

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.analyticscontract.puree.logs.premium.jppremiumonboarding.JpPremiumOnboardingCloseClickLog
import com.torvera.android.analyticscontract.puree.logs.premium.jppremiumonboarding.JpPremiumOnboardingPurchaseClickLog
import com.torvera.android.entity.DeepLink
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.mise.compose.createComposeView
import contracts.PurchaseContract
import kotlinx.coroutines.launch
import onboarding.PremiumJpOnboardingFragmentArgs
import onboarding.PremiumJpOnboardingScreen
import onboarding.PremiumJpOnboardingViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.events.EventPipelines
import purchase.PurchaseResult
import ui.R
import app.coroutines.suspendRunCatching

class PremiumJpOnboardingFragment : Fragment() {

    private val onboardingViewModel by viewModel<PremiumJpOnboardingViewModel>()
    private val logger by inject<Analytics>()
    private val eventPipelines by inject<EventPipelines>()
    /**
     * The arguments are read lazily, and deepLink is only read inside the close and back
     * callbacks, after the fragment has its arguments.
     */
    private val args by navArgs<PremiumJpOnboardingFragmentArgs>()

    /**
     * Activity result launchers must be registered before the fragment reaches the created state,
     * so this is a property initializer rather than being set up in onCreateView.
     */
    private val purchaseLauncher = registerForActivityResult(PurchaseContract()) { purchaseState ->
        handlePurchaseState(purchaseState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return createComposeView(this) {
            // onClose and onBack do the same link handling and navigation, but only onClose logs a
            // click.
            PremiumJpOnboardingScreen(
                viewModel = onboardingViewModel,
                onClose = {
                    logger.log(
                        JpPremiumOnboardingCloseClickLog(),
                    )
                    launchDeeplink(args.deepLink)
                    navigateBack()
                },
                onPurchase = { selectedOffer ->
                    logger.log(
                        JpPremiumOnboardingPurchaseClickLog(),
                    )
                    purchaseLauncher.launch(selectedOffer)
                },
                onBack = {
                    launchDeeplink(args.deepLink)
                    navigateBack()
                },
            )
        }
    }

    private fun handlePurchaseState(purchaseState: PurchaseResult) {
        when (purchaseState) {
            // Only Success leaves the screen. Cancelled keeps the user on the offer with no
            // message, so they can try again.
            PurchaseResult.Success -> navigateBack()
            is PurchaseResult.Failure -> showErrorDialog(purchaseState.message)
            PurchaseResult.Cancelled -> Unit
        }
    }

    private fun showErrorDialog(errorMessage: String) {
        // The dialog shows the failure's message text as given. requireContext throws if the
        // fragment is no longer attached when the result arrives.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(errorMessage)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(true)
            .show()
    }

    // Hands the deep link over to the shared event pipeline so it is opened after this screen closes.
    private fun launchDeeplink(deepLink: DeepLink?) {
        // A null link, or one that is no web link of the site, emits nothing, but callers still pop the screen.
        deepLink?.let { link ->
            if (link.isWebLink) {
                viewLifecycleOwner.lifecycleScope.launch {
                    suspendRunCatching {
                        eventPipelines.deepLinkEvents.emit(link)
                    }
                }
            }
        }
    }

    private fun navigateBack() {
        // The boolean from popBackStack is ignored, so if there is nothing left to pop, the call
        // changes nothing.
        findNavController().popBackStack()
    }
}
