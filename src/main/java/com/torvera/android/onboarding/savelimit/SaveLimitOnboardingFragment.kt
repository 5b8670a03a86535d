/*
 * Shows an onboarding screen whose actions are all decided by the view model: back presses and the
 * two button clicks are sent to it as events, and its UI state stream is turned into navigation.
 * Each state leads to one destination: an error dialog, a paywall, or the saved-recipes tab. Every
 * such navigation uses shared options that pop this screen off the back stack. The layout also
 * gets a placeholder image loaded into its guide view.
 */
package com.torvera.android.onboarding.savelimit

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.entity.premium.PaywallCloseMethod
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.onboarding.databinding.FragmentSaveLimitOnboardingRevisedBinding
import paywall.PaywallTracker
import navigation.LorvibexNavigationDirections
import ji.SaveLimitOnboardingViewModel
import ki.SaveLimitOnboardingEvent
import ki.SaveLimitOnboardingUiState
import kotlinx.coroutines.launch
import nh.ImageResources
import nh.ImageTransformations
import nh.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import fragment.binding.viewBinding
import imageloader.ImageLoader
import vb.loadInto

class SaveLimitOnboardingFragment : Fragment(R.layout.fragment_save_limit_onboarding_revised) {

    private val viewModel: SaveLimitOnboardingViewModel by viewModel()
    private val binding by viewBinding(FragmentSaveLimitOnboardingRevisedBinding::bind)
    private val paywallHelper by inject<PaywallTracker>()
    private val imageLoader: ImageLoader = ImageLoader.get(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the handlers are registered, so the navigation options capture this screen's
        // back stack entry as it is when the view is created.
        observeUiState()
        registerBackHandler()
        bindClickListeners()

        imageLoader.loadInto(
            context = requireContext(),
            data = ImageResources.placeholder,
            transformations = ImageTransformations.none
        ).into(binding.tacoGuide)
    }

    private fun registerBackHandler() {
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        // Because it is enabled, the default back action is replaced and the view model decides
        // what happens.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onEvent(SaveLimitOnboardingEvent.BackPressed)
                }
            }
        )
    }

    private fun bindClickListeners() {
        binding.actionButton.setOnClickListener {
            viewModel.onEvent(SaveLimitOnboardingEvent.SaveRecipesClicked)
        }

        binding.maybeLaterButton.setOnClickListener {
            viewModel.onEvent(SaveLimitOnboardingEvent.MaybeLaterClicked)
        }
    }

    private fun observeUiState() {
        // Removes the current destination from the back stack when navigating away
        val navOptions = findNavController().currentBackStackEntry?.destination?.let {
            navOptions {
                // Inclusive pops this screen too, so back from the next destination skips it.
                // Single-top avoids stacking a second copy of a target that is already on top.
                popUpTo(it.id) { inclusive = true }
                launchSingleTop = true
            }
        }

        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // no navigation is attempted while the screen is in the background.
            viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        is SaveLimitOnboardingUiState.ShowError -> {
                            findNavController().navigate(
                                LorvibexNavigationDirections.errorDialog(state.message),
                                navOptions
                            )
                        }

                        is SaveLimitOnboardingUiState.NavigateToPaywall -> {
                            // Passes the state's product id as the previous screen and its plan id
                            // as the paywall id. The source and close method are fixed for this
                            // screen.
                            val paywallDirections = paywallHelper.paywallDirections(
                                previousScreen = state.productId,
                                paywallId = state.planId,
                                subscriptionSource = SubscriptionSource.CTA_UNLIMITED_SAVED_RECIPES,
                                closeMethod = PaywallCloseMethod.CLOSE_ICON
                            )
                            findNavController().navigate(paywallDirections, navOptions)
                        }

                        is SaveLimitOnboardingUiState.NavigateToSavedRecipes -> {
                            findNavController().navigate(
                                LorvibexNavigationDirections.navigateToTab(NavigationItem.You.SavedRecipes),
                                navOptions
                            )
                            // Also finishes the hosting activity after navigating, and lets any
                            // exit transition run first. If the fragment is already detached, the
                            // activity is null and this step is skipped.
                            activity?.let { ActivityCompat.finishAfterTransition(it) }
                        }
                    }
                }
        }
    }
}
