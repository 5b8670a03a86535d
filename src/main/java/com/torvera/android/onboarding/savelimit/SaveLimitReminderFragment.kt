/*
 * Shows a reminder screen about the saved-recipe limit, with a splash image and three action
 * buttons. Each button forwards its action to the view model, which answers with one-off events.
 * The fragment collects those events and navigates: to a paywall, to the saved recipes tab (then
 * finishing the activity), or to an error screen. Every one of these navigations shares the same
 * pop-up options.
 */
package com.torvera.android.onboarding.savelimit

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.entity.premium.PaywallCloseMethod
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.onboarding.R
import com.torvera.android.onboarding.databinding.FragmentSaveLimitReminderBinding
import imageloader.ImageLoader
import imageloading.load
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paywall.PaywallTracker
import savelimitevents.SaveLimitReminderAction
import savelimitevents.SaveLimitReminderEvent
import savelimitreminder.SaveLimitReminderArgs
import savelimitreminder.SaveLimitReminderViewModel
import fragment.binding.viewBinding

class SaveLimitReminderFragment : Fragment(R.layout.fragment_save_limit_reminder) {

    private val navArgs by navArgs<SaveLimitReminderArgs>()
    private val binding by viewBinding(FragmentSaveLimitReminderBinding::bind)
    private val tracker by inject<PaywallTracker>()
    /**
     * The image from the navigation arguments is passed into the view model, so the arguments are
     * first read when the view model is first created.
     */
    private val viewModel by viewModel<SaveLimitReminderViewModel> {
        parametersOf(navArgs.image)
    }
    /**
     * Created when the fragment is constructed and tied to this fragment rather than to its view.
     */
    private val imageLoader = ImageLoader.get(this)

    /**
     * The buttons only report which action was taken; the view model decides which event, if any,
     * follows.
     */
    private fun setupClickListeners() {
        binding.firstAction.setOnClickListener { viewModel.onAction(SaveLimitReminderAction.FirstAction) }
        binding.secondAction.setOnClickListener { viewModel.onAction(SaveLimitReminderAction.SecondAction) }
        binding.thirdAction.setOnClickListener { viewModel.onAction(SaveLimitReminderAction.ThirdAction) }
    }

    private fun setupObservers() {
        // Leaving this screen pops the current graph up to and including its start destination
        val navOptions = findNavController().currentDestination?.parent?.let {
            navOptions {
                popUpTo(it.startDestinationId) {
                    inclusive = true
                }
                launchSingleTop = true
            }
        }

        // Collection runs only while the view lifecycle is at least STARTED, and it resumes when
        // the view is started again.
        lifecycleScope.launch {
            viewModel.uiEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // A paywall opened from here always reports the unlimited-saved-recipes source
                    // and the close-icon close method.
                    when (it) {
                        is SaveLimitReminderEvent.ShowPaywall -> findNavController().navigate(
                            directions = tracker.paywallDirections(
                                previousScreen = it.eventRef,
                                paywallId = it.paywallId,
                                subscriptionSource = SubscriptionSource.CTA_UNLIMITED_SAVED_RECIPES,
                                closeMethod = PaywallCloseMethod.CLOSE_ICON,
                            ),
                            navOptions = navOptions,
                        )

                        SaveLimitReminderEvent.Done ->
                            findNavController().navigate(
                                directions = LorvibexNavigationDirections.toNavigationItem(
                                    NavigationItem.You.SavedRecipes,
                                ),
                                navOptions = navOptions,
                            ).also {
                                // Runs after the navigation call returns, so the saved recipes
                                // destination is requested before the hosting activity finishes.
                                activity?.let { ActivityCompat.finishAfterTransition(it) }
                            }

                        is SaveLimitReminderEvent.ShowError ->
                            findNavController().navigate(directions = LorvibexNavigationDirections.showError(it.message), navOptions = navOptions)
                    }
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both setup steps use the view binding or the view lifecycle, so they must run once the
        // view exists.
        setupObservers()
        setupClickListeners()
        // Loads a bundled drawable through the image loader, showing a colour resource as the
        // placeholder.
        imageLoader
            .load(
                context = requireContext(),
                url = R.drawable.save_limit_splash,
                placeholder = R.color.save_recipe,
            )
            .into(binding.image)
    }
}
