/*
 * Shows the premium paywall, built from the PayWallBundle in its navigation arguments and rendered
 * by a list adapter plus an optional subscribe button. The view model is created with that bundle
 * and receives every user action through onActionDispatched. It answers on two flows: states
 * redraw the list and button, and effects trigger one-off work such as opening the Play Store,
 * launching the purchase activity, navigating or showing a dialog. The purchase activity's result
 * returns through resultLauncher, and a success is dispatched back to the view model as
 * PurchaseSucceeded.
 */
package com.torvera.android.premium.paywall

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.premium.PayWallBundle
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.search.SearchQueryParams
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.FragmentPayWallBinding
import directions.PayWallFragmentDirections
import extensions.applyText
import extensions.setOnDebounceClickListener
import app.ui.extensions.showToast
import imageloader.ImageLoader
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paywall.PayWallAction
import paywall.PayWallEvent
import paywall.PayWallFragmentArgs
import paywall.PayWallFragmentViewModel
import paywall.PayWallState
import paywallcontent.PayWallAdapter
import playstore.PlayStoreLauncher
import premium.R
import pricing.formatPricingInfo
import pricing.formatSubscribeButton
import purchase.PurchaseArgs
import purchase.PurchaseResult
import purchasecontract.PurchaseActivityResultContract
import fragment.binding.viewBinding

class PayWallFragment : Fragment(R.layout.fragment_pay_wall) {

    /**
     * The block given to the binding delegate sets the list's adapter to null. The adapter is a
     * fragment-level field that outlives each view, so detaching it stops an old RecyclerView from
     * staying referenced.
     */
    private val binding: FragmentPayWallBinding by viewBinding(FragmentPayWallBinding::bind) { list.adapter = null }

    private val navArgs: PayWallFragmentArgs by navArgs()

    /**
     * navArgs reads the fragment's arguments, so the fragment must be created with a
     * PayWallFragmentArgs bundle, for example through newInstance.
     */
    private val viewModel: PayWallFragmentViewModel by viewModel { parametersOf(navArgs.bundle) }

    /**
     * The view model is cast to PayWallViewEventListener when the adapter is first resolved. If
     * the view model does not implement that interface, the cast throws ClassCastException.
     */
    private val adapter: PayWallAdapter by inject {
        parametersOf(ImageLoader.get(this), viewModel as PayWallViewEventListener)
    }

    /**
     * This is registered while the fragment is being constructed, as registerForActivityResult
     * requires. Success reports the subscription source from the nav args, Failure shows its
     * message, and any other result is ignored.
     */
    private val resultLauncher = registerForActivityResult(PurchaseActivityResultContract()) { result ->
        when (result) {
            PurchaseResult.Success -> viewModel.onActionDispatched(PayWallAction.PurchaseSucceeded(navArgs.bundle.subscriptionSource))
            is PurchaseResult.Failure -> showErrorDialog(result.message)
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()

        // Because this runs in onStart, ScreenShown is sent every time the fragment starts again,
        // including after returning from the purchase activity or from the background.
        viewModel.onActionDispatched(PayWallAction.ScreenShown)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These coroutines run in the fragment's scope but are tied to the view lifecycle.
        // Collection pauses below STARTED, and the flow ends once the view lifecycle is destroyed,
        // so each new view starts fresh collectors.
        lifecycleScope.launch {
            viewModel.effects.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect(::handleEvent)
        }

        lifecycleScope.launch {
            viewModel.states.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect(::renderState)
        }

        with(binding.list) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PayWallFragment.adapter
        }
    }

    /**
     * The dialog can be cancelled as well as closed with OK. Neither choice is reported back to
     * the view model.
     */
    private fun showErrorDialog(message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.error_dialog_title)
            .setMessage(message)
            .setPositiveButton(R.string.ok_button, ::dismissDialog)
            .setCancelable(true)
            .show()
    }

    private fun showConfirmDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.pay_wall_dont_press_subscribe_title)
            .setMessage(R.string.pay_wall_don_t_press_subscribe_message)
            .setPositiveButton(R.string.ok_button, ::dismissConfirmDialog)
            .create()
            .show()
    }

    /**
     * This runs on every OnLoadedWithSubscribeButton state and replaces the click listener with
     * one for the newest SKU. When pricingDetail is null, the pricing text and button label keep
     * whatever they showed before.
     */
    private fun bindSubscribeButton(torveraSku: TorveraSku) {
        binding.subscribeButtonLayout.isVisible = true
        with(binding.subscribeButton) {
            setOnDebounceClickListener { onSubscribeClick(torveraSku, it) }
        }

        torveraSku.pricingDetail?.let { pricingDetail ->
            binding.pricingInfoText.applyText(pricingDetail.formatPricingInfo())
            // An empty formatted pricing string hides the pricing line instead of leaving blank
            // space.
            binding.pricingInfoText.isVisible = binding.pricingInfoText.text.isNotEmpty()
            binding.subscribeButton.applyText(pricingDetail.formatSubscribeButton())
        }
    }

    private fun renderState(state: PayWallState) {
        when (state) {
            // Idle leaves the current list and button untouched.
            PayWallState.Idle -> {
            }
            is PayWallState.OnLoadedPaywallContents -> {
                adapter.submitList(state.paywallContents)
            }
            is PayWallState.OnLoadedWithSubscribeButton -> {
                adapter.submitList(state.paywallContents)
                bindSubscribeButton(state.torveraSku)
            }
        }
    }

    private fun handleEvent(event: PayWallEvent) {
        when (event) {
            PayWallEvent.GoToPlayStore -> {
                openPlayStore()
            }
            is PayWallEvent.StartIapParcelable -> {
                // The purchase runs in a separate activity. Its outcome arrives in the
                // resultLauncher callback, not here.
                resultLauncher.launch(
                    PurchaseArgs(
                        skuId = event.skuId,
                        findMethod = event.findMethod,
                        via = event.via,
                        referralCode = event.referralCode,
                        keyword = event.keyword
                    )
                )
            }
            PayWallEvent.NavigateBack -> {
                // Only navigates back when hosted inside the paywall wrapper.
                val wrapper = parentFragment as? PaywallWrapperFragment
                // When the fragment is not inside PaywallWrapperFragment, this event does nothing.
                if (wrapper != null) requireActivity().onBackPressed()
            }
            is PayWallEvent.NavigateUp -> {
                // This navigates to a new paywall destination carrying the event's bundle and
                // openPurchaseFlow flag.
                val action = PayWallFragmentDirections.actionPayWallFragmentSelf(
                    bundle = event.bundle,
                    openPurchaseFlow = event.openPurchaseFlow
                )

                navigate(action)
            }
            PayWallEvent.SubscriptionLinks -> {
                // The paywall is popped first, so going back from the subscription links screen
                // skips it.
                findNavController().popBackStack()
                findNavController().navigate(PayWallFragmentDirections.actionGlobalSubscriptionLinksFragment())
            }
            PayWallEvent.ShowSubscribeDetailConfirmation -> {
                showConfirmDialog()
            }
        }
    }

    private fun openPlayStore() {
        try {
            PlayStoreLauncher.launch(requireContext())
        } catch (e: ActivityNotFoundException) {
            // A missing Play Store or browser handler shows a toast instead of crashing.
            requireContext().showToast(R.string.no_browser_found_error)
        }
    }

    private fun onSubscribeClick(sku: TorveraSku, view: View) {
        // Billing does not start here. The purchase begins only when a StartIapParcelable event
        // reaches handleEvent.
        viewModel.onActionDispatched(PayWallAction.Subscribe(sku))
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun dismissConfirmDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun navigate(directions: NavDirections) {
        val navController = findNavController()
        // Inside the wrapper, the navigation options replace the current entry. Otherwise the
        // default navigate is used and the new paywall is stacked on top.
        when (val parentFragment = parentFragment) {
            is PaywallWrapperFragment -> navController.navigate(directions, buildNavOptions())
            else -> navController.navigate(directions)
        }
    }

    // Replaces the current destination instead of stacking another paywall on top of it.
    private fun buildNavOptions(): NavOptions? {
        // With no current back-stack entry this returns null, and navigate gets no options.
        val currentDestinationId = findNavController().currentBackStackEntry?.destination?.id
        return currentDestinationId?.let {
            navOptions {
                // If the current destination id is D, D is popped along with everything above it
                // before the new destination is pushed. launchSingleTop stops a duplicate if the
                // same destination is already on top.
                popUpTo(currentDestinationId) { inclusive = true }
                launchSingleTop = true
            }
        }
    }

    companion object {

        fun newInstance(
            queryParams: SearchQueryParams,
            via: Via,
            paywallContent: PaywallContent = PaywallContent.TEASER
        ) = PayWallFragment().apply {
            // The find method is matched by enum name against FindMethod entries. If no entry has
            // that name, it falls back to RECIPE_SEARCH. The purchase flow opens immediately and
            // the source is always CTA_PREMIUM_SEARCH.
            arguments = PayWallFragmentArgs(
                PayWallBundle(
                    // the search's find method under the entity's name, else the search's own
                    findMethod = FindMethod.entries.firstOrNull { it.name == queryParams.findMethod.name } ?: FindMethod.RECIPE_SEARCH,
                    via = via,
                    query = queryParams.query,
                    content = paywallContent,
                    subscriptionSource = SubscriptionSource.CTA_PREMIUM_SEARCH,
                    openPurchaseFlow = true
                )
            ).toBundle()
        }
    }
}
