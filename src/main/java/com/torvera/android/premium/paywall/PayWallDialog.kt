/*
 * Shows a paywall as a bottom sheet that opens fully expanded and drives its content from a view
 * model built from the navigation arguments. Two flows from the view model are collected while the
 * view is at least STARTED: state switches between a loading view and the list, and one-off events
 * become purchases, navigation, dialogs, settings screens or dismissal. Purchase results come back
 * through an activity result launcher. Success is passed to the view model as an action, and
 * failure shows an error dialog.
 */
package com.torvera.android.premium.paywall

import paywallcontent.PayWallAdapter as PaywallAdapter
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import billing2.BillingRequestData
import purchase.PurchaseResult
import fragment.binding.viewBinding
import com.torvera.android.premium.databinding.FragmentPayWallDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import contracts.PurchaseContract
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import directions.PaywallNavDirections
import app.ui.extensions.showToast
import imageloader.ImageLoader
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paywall.PayWallArgs
import paywall.PaywallAction
import paywall.PaywallEvent
import paywall.PaywallParams
import paywall.PaywallState
import paywall.PaywallViewModel
import premium.R
import subscription.SubscriptionSettings

class PayWallDialog : BottomSheetDialogFragment() {

    private val binding: FragmentPayWallDialogBinding by viewBinding(
        FragmentPayWallDialogBinding::bind
    ) {
        // The adapter is a fragment-level property that outlives each view, so detaching it here
        // lets the RecyclerView stop holding it.
        payWallRecyclerView.adapter = null
    }

    private val premiumViewModel: PayWallArgs by navArgs()

    /**
     * Lazy, so the navigation arguments are read only on first access, which happens after the
     * fragment has its arguments.
     */
    private val paywallViewModel: PaywallViewModel by viewModel {
        parametersOf(
            PaywallParams(
                via = premiumViewModel.via,
                findMethod = premiumViewModel.findMethod,
                referralCode = premiumViewModel.referralCode,
                skuId = premiumViewModel.skuId,
                source = premiumViewModel.source,
                sourceId = premiumViewModel.sourceId
            )
        )
    }

    /**
     * Resolving the adapter needs paywallViewModel, so the first use of the adapter also creates
     * the view model.
     */
    private val adapter: PaywallAdapter by inject {
        parametersOf(ImageLoader.get(this), paywallViewModel)
    }

    /**
     * Registered in a field initializer because activity result callbacks must be registered
     * before the fragment reaches STARTED. Results other than Success and Failure are ignored.
     */
    private val purchaseLauncher = registerForActivityResult(PurchaseContract()) { result ->
        when (result) {
            PurchaseResult.Success -> {
                paywallViewModel.onAction(PaywallAction.PurchaseCompleted(premiumViewModel.sourceId))
            }
            is PurchaseResult.Failure -> {
                showErrorDialog(result.message)
            }
            else -> {
                // NOP
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The behavior is changed only once the dialog is shown. If the cast fails, the default
        // bottom sheet behavior stays. With skipCollapsed, dragging down hides the sheet instead
        // of stopping at a peek height.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            val bottomSheet = bottomSheetDialog?.behavior
            bottomSheet?.run {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val events = paywallViewModel.actions
        // Each collector is launched in the fragment's scope, but flowWithLifecycle uses the view
        // lifecycle. Collection stops below STARTED and restarts from the flow when the view
        // starts again.
        lifecycleScope.launch {
            events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }

        val viewState = paywallViewModel.viewState
        lifecycleScope.launch {
            viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { renderState(it) }
        }

        binding.payWallRecyclerView.adapter = adapter
    }

    private fun handleEvent(event: PaywallEvent) {
        when (event) {
            PaywallEvent.OpenSubscriptionSettings -> {
                openSubscriptionSettings()
            }
            is PaywallEvent.LaunchPurchase -> {
                launchPurchase(event)
            }
            PaywallEvent.Dismiss -> {
                dismiss()
            }
            is PaywallEvent.ShowNavigation -> {
                navigate(PaywallNavDirections.toDirections(event.destination, event.arguments))
            }
            PaywallEvent.PopAndNavigateToSettings -> {
                // The paywall is popped first so that settings does not sit above it on the back
                // stack.
                findNavController().popBackStack()
                findNavController().navigate(PaywallNavDirections.toSettingsDirections())
            }
            PaywallEvent.ShowConfirmDialog -> {
                showConfirmDialog()
            }
        }
    }

    private fun renderState(state: PaywallState) {
        when (state) {
            is PaywallState.Content -> {
                adapter.submitList(state.items)
                binding.loadingView.visibility = View.GONE
                binding.payWallRecyclerView.visibility = View.VISIBLE
            }
            PaywallState.Loading -> {
                binding.loadingView.visibility = View.VISIBLE
                binding.payWallRecyclerView.visibility = View.GONE
            }
        }
    }

    // Replaces the current destination instead of stacking a new one on top of it
    private fun buildNavOptions(): NavOptions? =
        findNavController().currentBackStackEntry?.destination?.id?.let { startDestinationId ->
            navOptions {
                popUpTo(startDestinationId) { inclusive = true }
                // If the target is already on top, it is reused rather than duplicated.
                launchSingleTop = true
            }
        }

    private fun navigate(directions: NavDirections) {
        val navController = findNavController()
        // The replacing options apply only when this dialog is hosted inside
        // PaywallWrapperFragment. In other hosts the new destination is stacked normally.
        if (parentFragment is PaywallWrapperFragment) {
            navController.navigate(directions, buildNavOptions())
        } else {
            navController.navigate(directions)
        }
    }

    private fun launchPurchase(event: PaywallEvent.LaunchPurchase) {
        // No subscription offer is applied here. The SKU, find method and via all come from the
        // event.
        purchaseLauncher.launch(
            BillingRequestData(
                skuId = event.skuId,
                applyingSubscriptionOfferId = null,
                findMethod = event.findMethod,
                via = event.via
            )
        )
    }

    private fun openSubscriptionSettings() {
        try {
            SubscriptionSettings.open(requireContext())
        } catch (e: ActivityNotFoundException) {
            requireContext().showToast(R.string.error_activity_not_found)
        }
    }

    private fun showErrorDialog(message: String) {
        // Tapping outside or pressing back also closes this dialog, since it is cancelable.
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .setCancelable(true)
            .show()
    }

    private fun showConfirmDialog() {
        // Unlike the error dialog, this one does not set cancelable and keeps the builder default.
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.pay_wall_dont_press_subscribe_title)
            .setMessage(R.string.pay_wall_don_t_press_subscribe_message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create().show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_pay_wall_dialog, container)
}
