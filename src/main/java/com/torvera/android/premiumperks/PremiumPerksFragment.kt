/*
 * Shows premium perks as tabbed pages and keeps the view model told which perk is on screen. Each
 * tab and each page position maps to a PremiumPerk value by its ordinal. Page changes are reported
 * to the view model only while the fragment is resumed, and the view model's PerkClaimed event
 * jumps the pager to the CLAIMED page. When the FRESH_CHAT toggle is on, the toolbar gets a menu
 * whose item opens the paywall.
 */
package com.torvera.android.premiumperks

import actions.PremiumPerkAction
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.torvera.android.premiumperks.databinding.FragmentPremiumPerksBinding
import com.google.android.material.tabs.TabLayoutMediator
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import paywall.PaywallLauncher
import paywall.PaywallSource
import perks.PremiumPerk
import perks.PremiumPerkEvent
import perks.PremiumPerksAdapter
import perks.PremiumPerksArgs
import perks.PremiumPerksHubViewModel
import extensions.setupBackIcon
import extensions.setupMenu
import fragment.binding.viewBinding

class PremiumPerksFragment : Fragment(R.layout.fragment_premium_perks) {
    private val args by navArgs<PremiumPerksArgs>()
    private val viewModel: PremiumPerksHubViewModel by viewModel()
    private val binding by viewBinding(FragmentPremiumPerksBinding::bind) {
        pager.adapter = null
    }
    private val featureToggles: FeatureToggleStore by inject()
    private val paywallLauncher: PaywallLauncher by inject()

    /**
     * The position indexes PremiumPerk.values(), so the adapter's pages must follow the enum's
     * declaration order; a position past the last value would throw.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.onEvent(PremiumPerkAction.PerkSelected(PremiumPerk.values()[position]))
        }
    }

    /**
     * The callback is attached only between onResume and onPause, so page changes made while
     * paused are not reported.
     */
    override fun onPause() {
        super.onPause()
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onResume() {
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        super.onResume()
    }

    /**
     * Reports the page already showing, because the callback is only registered later in onResume.
     */
    override fun onStart() {
        super.onStart()
        viewModel.onEvent(PremiumPerkAction.PerkSelected(PremiumPerk.values()[binding.pager.currentItem]))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setupBackIcon()
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        if (featureToggles.isToggleEnabled(FeatureToggle.FRESH_CHAT)) {
            setupMenu()
        }
        with(binding) {
            // Swipes are off, so the page changes only through the tabs or setCurrentItem.
            pager.isUserInputEnabled = false
            pager.adapter = PremiumPerksAdapter(this@PremiumPerksFragment, args.perks)

            TabLayoutMediator(tabs, pager) { tab, position ->
                tab.text = getString(PremiumPerk.values()[position].titleRes)
            }.attach()
        }

        val events = viewModel.events
        lifecycleScope.launch {
            // Events are collected only while the view lifecycle is at least STARTED.
            events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    if (it == PremiumPerkEvent.PerkClaimed) {
                        // Passing false jumps straight to the claimed page without a scroll
                        // animation.
                        binding.pager.setCurrentItem(PremiumPerk.CLAIMED.ordinal, false)
                    }
                }
        }
    }

    private fun setupMenu() {
        binding.toolbar.setupMenu(R.menu.premium_perks) {
            when (it.itemId) {
                R.id.premium_menu_item -> {
                    paywallLauncher.launch(requireActivity(), PaywallSource.PREMIUM)
                    // Returning true marks the click as handled; other item ids return false.
                    true
                }
                else -> false
            }
        }
    }
}
