/*
 * Hosts a paged onboarding flow driven by a view model: state updates switch between a loading
 * view and a pager filled with one page per screen, while one-off events move the pager, open the
 * subscription screen or go back. Page changes flow back to the view model two ways: swipes
 * reported as PageChanged while the fragment is resumed, and child pages calling onPageSelected,
 * which sends PageSelected. Child pages reach this host because the attach listener, registered in
 * onAttach, hands it to every HostAware child as it attaches.
 */
package com.torvera.android.onboarding.premiumonboarding

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.viewpager2.widget.ViewPager2
import com.torvera.android.entity.onboarding.OnboardingScreen
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.onboarding.R
import com.torvera.android.onboarding.databinding.FragmentPsOnboardingHostBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import navdirections.CooksnapNavigationDirections
import onboardinghost.HostAware
import onboardinghost.OnboardingPageListener
import onboardinghost.OnboardingPagerAdapter
import onboardinghost.PremiumOnboardingViewModel
import onboardingstate.OnboardingAction
import onboardingstate.OnboardingEvent
import onboardingstate.OnboardingState
import org.koin.androidx.viewmodel.ext.android.viewModel
import fragment.binding.viewBinding

class PremiumOnboardingHostFragment : Fragment(R.layout.fragment_ps_onboarding_host), OnboardingPageListener {

    private val binding by viewBinding(FragmentPsOnboardingHostBinding::bind)
    private val viewModel: PremiumOnboardingViewModel by viewModel()

    /**
     * Registered only between onResume and onPause, so swipes are reported as PageChanged only
     * while the fragment is resumed.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.onAction(OnboardingAction.PageChanged(position))
        }
    }

    /**
     * Runs for each fragment attached to childFragmentManager, including the pages the pager
     * adapter creates, so HostAware pages can call back into onPageSelected.
     */
    private val onAttachListener = FragmentOnAttachListener { _: FragmentManager, childFragment: Fragment ->
        if (childFragment is HostAware) {
            childFragment.setHost(this)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Added before any child can attach, so pages created later, or restored after recreation,
        // still receive the host.
        childFragmentManager.addFragmentOnAttachListener(onAttachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(onAttachListener)
    }

    override fun onPause() {
        super.onPause()
        binding.psOnboardingHostViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onResume() {
        super.onResume()
        binding.psOnboardingHostViewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events and state are collected in separate coroutines, so a slow render never holds back
        // an event; both pause when the view drops below STARTED and resume when it returns.
        lifecycleScope.launch {
            viewModel.events.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).collect {
                handleEvent(it)
            }
        }
        lifecycleScope.launch {
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collect {
                    render(it)
                }
        }
    }

    /**
     * Reached from child pages through the host link rather than from swipes, and reported as
     * PageSelected instead of PageChanged.
     */
    override fun onPageSelected(position: Int) {
        viewModel.onAction(OnboardingAction.PageSelected(position))
    }

    private fun render(state: OnboardingState) {
        when (state) {
            OnboardingState.Loading -> showLoading()
            is OnboardingState.Loaded -> showScreens(state.screens)
        }
    }

    private fun handleEvent(event: OnboardingEvent) {
        when (event) {
            is OnboardingEvent.NavigateToPage -> binding.psOnboardingHostViewPager.setCurrentItem(event.page)
            is OnboardingEvent.NavigateToSubscription -> {
                val navController = findNavController()
                // Pops the current destination, inclusive, so back from the subscription screen
                // does not return here; with no current entry or destination the options stay null
                // and the navigation uses defaults.
                val options = navController.currentBackStackEntry
                    ?.let { navBackStackEntry ->
                        navBackStackEntry.destination?.let { navDestination ->
                            navOptions {
                                val destinationId = navDestination.id
                                popUpTo(destinationId) { inclusive = true }
                                launchSingleTop = true
                            }
                        }
                    }
                // Every argument but source, cta and isFromDeeplink is taken from the event; those
                // three are fixed here.
                findNavController().navigate(
                    CooksnapNavigationDirections.actionGlobalSubscription(
                        screenMethod = event.method,
                        via = event.via,
                        cta = "",
                        plan = event.plan,
                        source = SubscriptionSource.CTA_AGNOSTIC,
                        premiumTrialId = event.premiumTrialId,
                        communicationChannel = event.communicationChannel,
                        isFromDeeplink = false
                    ),
                    options
                )
            }
            // Goes through the activity's back handling rather than this fragment's NavController.
            OnboardingEvent.NavigateBack -> requireActivity().onBackPressed()
        }
    }

    private fun showLoading() {
        binding.loadingView.isVisible = true
        binding.psOnboardingHostViewPager.isGone = true
    }

    /**
     * Runs on every distinct Loaded state, so each one replaces the adapter and its pages.
     */
    private fun showScreens(screens: List<OnboardingScreen>) {
        binding.loadingView.isGone = true
        binding.psOnboardingHostViewPager.isVisible = true
        setupPager(screens)
    }

    private fun setupPager(screens: List<OnboardingScreen>) {
        with(binding.psOnboardingHostViewPager) {
            // Keeps every page alive off screen, e.g. four screens give a limit of 4, so pages
            // keep their state while the user swipes.
            offscreenPageLimit = screens.size
            // Passing this fragment makes the pages its children, which triggers onAttachListener
            // for each of them.
            adapter = OnboardingPagerAdapter(this@PremiumOnboardingHostFragment, screens)
        }
    }
}
