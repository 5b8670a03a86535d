/*
 * Hosts a paywall screen drawn in Compose and turns its clicks into view model events, purchase
 * launches and navigation. A close click reports the close to the view model and then leaves the
 * screen. A billing click reports the choice and then starts the purchase through an
 * activity-result contract. The returned BillingState decides the ending: Idle goes back, and an
 * error opens a dialog while the screen stays.
 */
package com.torvera.android.premium.fensavo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import billing2.BillingState
import premium.billing.BillingActivityResultContract
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.mise.compose.createComposeView
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.nav.PremiumStrings

class FensaVoFragment : Fragment() {
    private val viewModel: FensaVoViewModel by viewModel()

    /**
     * A null result from the launcher never reaches this method, so a flow that returns nothing
     * leaves the screen open.
     */
    private fun handleResult(result: BillingState) {
        when (result) {
            BillingState.Idle -> navigateBack()
            is BillingState.Error -> showError(result.message)
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * The dialog has one button that only dismisses it, and it can also be cancelled, so the user
     * stays on the paywall to retry.
     */
    private fun showError(errorMessage: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(PremiumStrings.errorTitle)
            .setMessage(errorMessage)
            .setPositiveButton(PremiumStrings.ok) { dialog, _ -> dialog.dismiss() }
            .setCancelable(true)
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView {
        // The view model is passed in and also called from both callbacks, so the screen and the
        // fragment share one instance.
        FensaVoScreen(
            viewModel = viewModel,
            onCloseClicked = {
                viewModel.onEvent(PaywallEvent.OnCloseClicked)
                findNavController().navigateUp()
            },
            onBillingClick = {
                viewModel.onEvent(PaywallEvent.OnBillingClicked(it))
                resultLauncher.launch(it)
            }
        )
    }

    /**
     * This is a property initializer, so it runs while the fragment is constructed, which is
     * before it starts, as the launcher registration requires.
     */
    private val resultLauncher = registerForActivityResult(BillingActivityResultContract()) {
            it?.let(::handleResult)
        }

    companion object
}
