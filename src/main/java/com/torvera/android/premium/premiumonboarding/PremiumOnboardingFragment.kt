/*
 * Hosts the premium onboarding screen in a fragment by rendering it through Compose, and turns the
 * screen's callbacks into analytics logs, navigation and billing launches. Close and back both log
 * a close click, forward any deep link passed in the navigation arguments, and then pop the back
 * stack. Purchases go through an activity result launcher, and its result decides whether to leave
 * the screen or show an error dialog.
 */
package com.torvera.android.premium.premiumonboarding

import analytics.Analytics
import app.actions.DeepLinkAction
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import billing2.BillingRequestData
import billing2.BillingState
import com.torvera.android.analyticscontract.puree.logs.premium.premiumonboarding.PremiumOnboardingCloseClickLog
import com.torvera.android.analyticscontract.puree.logs.premium.premiumonboarding.PremiumOnboardingNextClickLog
import com.torvera.android.analyticscontract.puree.logs.premium.premiumonboarding.PremiumOnboardingPurchaseClickLog
import com.torvera.android.entity.DeepLink
import com.torvera.android.entity.LegacyFindMethod
import app.mise.compose.createComposeView
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.events.EventPipelines
import kotlinx.coroutines.launch
import app.navigation.actions.NavigationActions
import app.premium.onboarding.PremiumOnboardingFragmentArgs
import app.premium.onboarding.PremiumOnboardingScreen
import app.premium.onboarding.PremiumOnboardingViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.billing.BillingActivityResultContract
import premium.nav.PremiumStrings
import app.coroutines.suspendRunCatching

class PremiumOnboardingFragment : Fragment() {
    private val viewModel by viewModel<PremiumOnboardingViewModel>()

    private val analytics: Analytics by inject()

    private val premiumService: EventPipelines by inject()
    /**
     * Navigation arguments, resolved lazily on first access; their deepLink is nullable, and when
     * it is absent, closing just navigates up.
     */
    private val deepLinkViewModel: PremiumOnboardingFragmentArgs by navArgs()

    // Only web links are forwarded to the event pipeline; failures are swallowed.
    private fun launchDeeplink(deepLink: DeepLink) {
        if (deepLink.isWebLink) {
            // The launch is tied to the view lifecycle, so it runs only while a view exists and is
            // cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                suspendRunCatching {
                    premiumService.recipeEvents.emit(DeepLinkAction(deepLink))
                }
            }
        }
    }

    /**
     * Wires each screen callback to one handler of this fragment; onBack and onCloseClicked lead
     * to the same log, deep link and navigation steps.
     */
    @Composable
    private fun Content() {
        PremiumOnboardingScreen(
            viewModel = viewModel,
            onCloseClicked = { onCloseClicked() },
            onNextClicked = { onNextClicked() },
            onBillingClick = { onPurchaseClicked(it) },
            onAlreadyPurchasedButtonClicked = { onPremiumFindClicked() },
            onBack = { onCloseButtonClicked() },
        )
    }

    private fun onCloseClicked() {
        analytics.send(PremiumOnboardingCloseClickLog())
        // The deep link is handed off before navigateUp, while this view's lifecycle scope is
        // still active.
        deepLinkViewModel.deepLink?.let { launchDeeplink(it) }
        findNavController().navigateUp()
    }

    /**
     * Only records the click; this fragment does no navigation here.
     */
    private fun onNextClicked() {
        analytics.send(PremiumOnboardingNextClickLog())
    }

    private fun onPurchaseClicked(billingRequestData: BillingRequestData) {
        analytics.send(PremiumOnboardingPurchaseClickLog())
        // billingRequestData comes from the screen; the outcome arrives later in onPurchaseResult.
        purchaseLauncher.launch(billingRequestData)
    }

    private fun onPremiumFindClicked() {
        // The find method marks onboarding as the source for the purchased-on-other-platforms
        // screen.
        val action = NavigationActions.toPurchasedOnOtherPlatforms(findMethod = LegacyFindMethod.PREMIUM_ONBOARDING)
        findNavController().navigate(action)
    }

    private fun onCloseButtonClicked() {
        analytics.send(PremiumOnboardingCloseClickLog())
        deepLinkViewModel.deepLink?.let { launchDeeplink(it) }
        findNavController().navigateUp()
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * The dialog is cancelable, so back or an outside tap also closes it, as well as the positive
     * button.
     */
    private fun showErrorDialog(errorMessage: String) {
        AlertDialogBuilder(requireContext())
            .setTitle(PremiumStrings.errorTitle)
            .setMessage(errorMessage)
            .setPositiveButton(PremiumStrings.ok, ::dismissErrorDialog)
            .setCancelable(true)
            .show()
    }

    /**
     * Its parameters match DialogInterface.OnClickListener so it can be passed as a function
     * reference; which is ignored.
     */
    private fun dismissErrorDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the fragment is created, as the Activity Result API requires. A null result is dropped.
     */
    private val purchaseLauncher = registerForActivityResult(
        BillingActivityResultContract(),
    ) { it?.let(::onPurchaseResult) }

    private fun onPurchaseResult(billingState: BillingState) {
        // Idle ends onboarding by navigating up; Error keeps the user here with a dialog showing
        // the billing message; every other state is ignored.
        when (billingState) {
            BillingState.Idle -> {
                navigateBack()
            }

            is BillingState.Error -> {
                showErrorDialog(errorMessage = billingState.message)
            }

            else -> Unit
        }
    }

    /**
     * The view is a Compose host whose content is Content(), so all UI and callbacks come from the
     * screen.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createComposeView {
        Content()
    }
}
