/*
 * Hosts the paywall screen in a fragment by building a Compose view driven by the view model. Each
 * button press is reported to the view model as an event and then acted on by navigating up,
 * starting the billing flow or opening the other-platforms screen. A billing result comes back
 * through the registered launcher and either closes the paywall or shows an error dialog.
 */
package com.torvera.android.premium.standardpaywall

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.mise.compose.createComposeView
import app.navigation.actions.NavigationActions
import billing2.BillingRequestData
import billing2.BillingState
import premium.billing.BillingActivityResultContract
import premium.nav.PremiumStrings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

class StandardPaywallFragment : Fragment() {
    private val viewModel: StandardPaywallViewModel by viewModel()
    private val args: StandardPaywallArgs by navArgs()
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started. The result arrives after onBillingClicked launches it.
     */
    private val activityResultLauncher = registerForActivityResult(BillingActivityResultContract()) {
        // A cancelled purchase comes back as no state: the paywall stays as it is.
        it?.let { state -> handleViewState(state) }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun showErrorDialog(errorMessage: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(PremiumStrings.errorTitle)
            .setMessage(errorMessage)
            .setPositiveButton(PremiumStrings.ok) { dialog, which -> dismissDialog(dialog, which) }
            .setCancelable(true)
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView {
            StandardPaywallScreen(
                viewModel = viewModel,
                onCloseClicked = { onCloseClicked() },
                onBillingClick = { onBillingClicked(it) },
                onAlreadyPurchasedButtonClicked = { onAlreadyPurchasedClicked() }
            )
        }
    }

    companion object {
        /**
         * An Idle billing state navigates up out of the paywall, while an Error keeps the user
         * here and shows its message in a cancelable dialog.
         */
        private fun StandardPaywallFragment.handleViewState(state: BillingState) {
            when (state) {
                BillingState.Idle -> navigateBack()
                is BillingState.Error -> showErrorDialog(state.message)
            }
        }

        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        private fun StandardPaywallFragment.onCloseClicked() {
            viewModel.onEvent(Event.OnCloseClicked)
            findNavController().navigateUp()
        }

        /**
         * The event reaches the view model before the purchase flow starts, and the same request
         * data is then handed to the launcher.
         */
        private fun StandardPaywallFragment.onBillingClicked(billingRequestData: BillingRequestData) {
            viewModel.onEvent(Event.OnBillingClicked(billingRequestData))
            activityResultLauncher.launch(billingRequestData)
        }

        private fun StandardPaywallFragment.onAlreadyPurchasedClicked() {
            viewModel.onEvent(Event.OnPurchasedOnOtherPlatformsClicked)
            // The find method from the navigation arguments is forwarded so the next screen
            // receives the same value.
            findNavController().navigate(
                NavigationActions.toPurchasedOnOtherPlatforms(args.findMethod)
            )
        }
    }
}
