/*
 * Shows the save-limit "learn more" screen and turns its clicks into view-model events, then
 * navigates based on the states the view model emits. Toolbar, upgrade and close clicks each send
 * one event to the view model, which gets the screen's navigation source at creation. A state
 * collector running while the view is started turns ShowPaywall into paywall navigation and
 * NavigateToSavedRecipes into the home Saved Recipes tab. Both use the same options, which pop
 * this screen off the back stack.
 */
package com.torvera.android.onboarding.savelimit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.onboarding.R
import com.torvera.android.onboarding.databinding.FragmentSaveLimitOnboardingLearnMoreBinding
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.entity.premium.PaywallCloseMethod
import com.torvera.android.entity.premium.SubscriptionSource
import navigation.LorvibexNavigationDirections
import views.ToolbarStyler
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fragment.binding.viewBinding
import learnmoreui.SaveLimitLearnMoreEvent
import learnmoreui.SaveLimitLearnMoreViewState
import learnmore.SaveLimitLearnMoreArgs
import learnmore.SaveLimitLearnMoreViewModel
import paywall.PaywallNavigator

class SaveLimitLearnMoreFragment : Fragment(R.layout.fragment_save_limit_onboarding_learn_more) {

    /**
     * Read only when the view model is first created, which supplies the source to its factory.
     */
    private val navArgs by navArgs<SaveLimitLearnMoreArgs>()
    /**
     * Tied to the view, so it is used only from onViewCreated onward.
     */
    private val binding: FragmentSaveLimitOnboardingLearnMoreBinding by viewBinding(
        FragmentSaveLimitOnboardingLearnMoreBinding::bind
    )
    private val paywallNavigator: PaywallNavigator by inject()
    private val viewModel: SaveLimitLearnMoreViewModel by viewModel { parametersOf(navArgs.source) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupToolbar()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.upgradeButton.setOnClickListener { onUpgradeClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
    }

    private fun setupObservers() {
        // When the view is created, this destination is this screen. Popping it inclusively keeps
        // back from the paywall or home from landing here again. If it is null, navOptions is null
        // and both navigations use default options.
        val currentNavDestination = findNavController().currentBackStackEntry?.destination
        val navOptions = currentNavDestination?.let {
            navOptions {
                popUpTo(it.id) {
                    inclusive = true
                }
                launchSingleTop = true
            }
        }

        val viewStates = viewModel.state
        // Launched in the fragment's scope, but flowWithLifecycle collects only while the view
        // lifecycle is at least STARTED. The flow completes when the view is destroyed, so a
        // recreated view starts a fresh collector.
        lifecycleScope.launch {
            viewStates
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        is SaveLimitLearnMoreViewState.ShowPaywall -> findNavController().navigate(
                            paywallNavigator.createDirections(
                                premiumFeature = state.premiumFeature,
                                paywallVariant = state.paywallVariant,
                                subscriptionSource = SubscriptionSource.CTA_UNLIMITED_SAVED_RECIPES,
                                paywallCloseMethod = PaywallCloseMethod.CLOSE_ICON
                            ),
                            navOptions
                        )
                        is SaveLimitLearnMoreViewState.NavigateToSavedRecipes -> {
                            // Finishes this activity and the ones below it with the same affinity,
                            // and only then navigates home with the Saved Recipes tab selected.
                            requireActivity().finishAffinity()
                            findNavController().navigate(
                                LorvibexNavigationDirections.actionToHome(
                                    tab = NavigationItem.You.SavedRecipes
                                ),
                                navOptions
                            )
                        }
                    }
                }
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        val navController = findNavController()
        // Built from the whole graph, so only its start destination is top-level. There is no
        // drawer, and the fallback returns false when navigating up finds nothing to pop.
        val appBarConfig = AppBarConfiguration.Builder(findNavController().graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()

        toolbar.setupWithNavController(navController, appBarConfig)
        // Set after setupWithNavController, so this icon replaces any icon that call applied.
        ToolbarStyler.setNavigationIcon(toolbar, R.drawable.ic_toolbar_navigation)
        // Replaces the up handler installed by setupWithNavController, so up clicks reach the view
        // model instead of the NavController.
        toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

    /**
     * The clicked view is unused, and the view model's next state decides any navigation.
     */
    private fun onNavigationClick(view: View) {
        viewModel.onEvent(SaveLimitLearnMoreEvent.NavigationClicked)
    }

    private fun onUpgradeClick(view: View) {
        viewModel.onEvent(SaveLimitLearnMoreEvent.UpgradeClicked)
    }

    private fun onCloseClick(view: View) {
        viewModel.onEvent(SaveLimitLearnMoreEvent.CloseClicked)
    }
}
