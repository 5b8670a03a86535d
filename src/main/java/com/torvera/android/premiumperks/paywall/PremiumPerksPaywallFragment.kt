/*
 * Shows a list of premium perks, sends the user's taps to a view model, and carries out the
 * navigation effects the view model emits. onViewCreated connects the adapter's click listeners
 * and the optional toolbar menu to PremiumPerksEvent values. It collects viewState into the
 * adapter and effects into handleEffect while the view is at least STARTED, then sends Init.
 * handleEffect turns each effect into one of four actions: perk details navigation, the logging
 * screen, the billing activity or the paywall launcher.
 */
package com.torvera.android.premiumperks.paywall

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import billing2.BillingRequestData
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.perks.PerkDetailsBundle
import com.torvera.android.premiumbilling.BillingActivity
import com.torvera.android.premiumperks.R
import com.torvera.android.premiumperks.databinding.FragmentPremiumPerksPaywallBinding
import ui.recycler.decor.NullableSpacingDecoration
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import imageloader.ImageLoader
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.NavGraphDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paywall.PaywallLauncher
import paywall.PaywallSource
import perks.PerksAdapter
import perks.PremiumPerksNavArgs
import perks.PremiumPerksViewModel
import perksui.PremiumPerksEffect
import perksui.PremiumPerksEvent
import fragment.binding.viewBinding
import extensions.setupBackIcon
import extensions.setupMenu

class PremiumPerksPaywallFragment : Fragment(R.layout.fragment_premium_perks_paywall) {

    private val imageLoader by lazy(LazyThreadSafetyMode.NONE) { ImageLoader.get(this) }
    private val args by navArgs<PremiumPerksNavArgs>()
    /**
     * The view model is built with the paywall arguments from the navigation args, so those args
     * must be present when the view model is first created.
     */
    private val viewModel: PremiumPerksViewModel by viewModel {
        parametersOf(args.paywallArgs)
    }
    private val paywallLauncher by inject<PaywallLauncher>()
    private val featureToggles by inject<FeatureToggleStore>()
    /**
     * disposeCallback clears the recycler view's adapter when the binding is released, which
     * detaches the view from the adapter that lives as long as the fragment.
     */
    private val binding: FragmentPremiumPerksPaywallBinding by viewBinding(
        viewBindingFactory = FragmentPremiumPerksPaywallBinding::bind,
        disposeCallback = {
            recyclerView.adapter = null
        }
    )
    /**
     * Created once per fragment instance, so it survives view recreation and is attached again in
     * onViewCreated.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        PerksAdapter(imageLoader)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setupBackIcon()
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // The menu is installed only when the FRESH_CHAT toggle is on. Otherwise the toolbar has
        // just the back icon and onMenuItemSelected is never called.
        if (featureToggles.isToggleEnabled(FeatureToggle.FRESH_CHAT)) setUpMenu()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(NullableSpacingDecoration(view.resources, marginBetween = R.dimen.premium_perks_spacing))

        adapter.setOnPerkClickListener { perkId, position ->
            viewModel.onEvent(PremiumPerksEvent.PerkClicked(perkId, position))
        }
        adapter.setOnBackClickListener {
            viewModel.onEvent(PremiumPerksEvent.BackClicked)
        }

        // flowWithLifecycle pauses collection when the view drops below STARTED and resumes it on
        // restart. Each emitted state replaces the adapter's whole list.
        viewModel.viewState()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                adapter.submitList(state.perks)
            }
            .launchIn(lifecycleScope)

        viewModel.effects()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::handleEffect)
            .launchIn(lifecycleScope)

        // Init is sent last, after the listeners and both collectors are in place.
        viewModel.onEvent(PremiumPerksEvent.Init)
    }

    private fun setUpMenu() {
        binding.toolbar.setupMenu(R.menu.premium_perks_menu, ::onMenuItemSelected)
    }

    /**
     * Returns true only for the perks menu item, which marks it as handled. Any other item returns
     * false so other handlers can take it.
     */
    private fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.premium_perks_menu_item -> {
                viewModel.onEvent(PremiumPerksEvent.MenuClicked)
                true
            }
            else -> false
        }
    }

    private fun handleEffect(effect: PremiumPerksEffect) {
        when (effect) {
            is PremiumPerksEffect.OpenPerkDetails -> {
                // Perk details receive PREMIUM_PERKS as the find method, so the details screen
                // knows where it was opened from.
                val bundle = PerkDetailsBundle(effect.perkId, FindMethod.PREMIUM_PERKS)
                val action = NavGraphDirections.toPerkDetails(bundle)
                findNavController().navigate(action)
            }
            PremiumPerksEffect.OpenPremium -> {
                val action = NavGraphDirections.toLogging(LoggingContext(findMethod = LegacyFindMethod.PREMIUM_PERKS))
                // This screen is popped before navigating, so pressing back on the logging screen
                // does not return to the perks paywall.
                findNavController().popBackStack()
                findNavController().navigate(action)
            }
            is PremiumPerksEffect.OpenBilling -> {
                // The billing request uses the effect's SKU with no subscription offer and is
                // tagged with PREMIUM_PERKS as its via.
                requireContext().startActivity(
                    BillingActivity.createIntent(
                        context = requireContext(),
                        data = BillingRequestData(
                            skuId = effect.skuId,
                            applyingSubscriptionOfferId = null,
                            via = LegacyVia.PREMIUM_PERKS
                        )
                    )
                )
            }
            PremiumPerksEffect.OpenPaywall -> {
                // The paywall is launched from the host activity with PREMIUM as its source.
                paywallLauncher.launch(requireActivity(), PaywallSource.PREMIUM)
            }
        }
    }
}
