/*
 * Runs a paged onboarding flow whose current page is driven by a view model. Button taps, page
 * selections and child fragment results become actions dispatched to the view model. The view
 * state it emits moves the pager and shows or hides the navigation group. Its events install the
 * pager adapter, or navigate to saved recipes or a subscription screen while popping this
 * destination. Pager positions and OnboardingScreen ordinals are used interchangeably, so the
 * adapter's page order must follow the enum order.
 */
package com.torvera.android.onboarding.savelimit

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.viewpager2.widget.ViewPager2
import com.torvera.android.entity.User
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.onboarding.R
import com.torvera.android.onboarding.databinding.FragmentSaveLimitOnboardingHostBinding
import com.torvera.android.onboarding.savelimit.data.OnboardingScreen
import com.torvera.android.onboarding.savelimit.data.SaveLimitOnboardingAction
import com.torvera.android.onboarding.savelimit.data.SaveLimitOnboardingEvent
import com.torvera.android.onboarding.savelimit.data.SaveLimitOnboardingViewState
import com.torvera.android.premium.SubscriptionHelper
import fragment.binding.viewBinding
import navigation.NavGraphDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SaveLimitOnboardingHostFragment : Fragment(R.layout.fragment_save_limit_onboarding_host) {
    private val viewModel: SaveLimitOnboardingViewModel by viewModel()
    private val binding by viewBinding(FragmentSaveLimitOnboardingHostBinding::bind)
    private val subscriptionHelper by inject<SubscriptionHelper>()

    override fun onPause() {
        super.onPause()

        // Paired with the registration in onResume, so page changes are not dispatched while
        // paused and the callback is never registered twice.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onResume() {
        super.onResume()

        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents()
        observeViewState()
        setListeners()
        // Child fragments report completion by setting a result under this key; the result bundle
        // is ignored and only its arrival is dispatched.
        childFragmentManager.setFragmentResultListener(
            "onboardingFragmentResultKey",
            viewLifecycleOwner
        ) { _, _ ->
            viewModel.dispatch(SaveLimitOnboardingAction.FragmentResultReceived)
        }
    }

    private fun observeEvents() {
        // The destination is read once, when observation starts, so both navigations below pop
        // back to this host fragment, including it, rather than to whatever is current later.
        val currentDestination = findNavController()
            .currentBackStackEntry
            ?.destination
        // Stays null when there is no current back stack entry, in which case navigation uses
        // default options.
        val inclusiveNavOptions = currentDestination
            ?.let { destination ->
                navOptions {
                    popUpTo(destination.id) { inclusive = true }
                    launchSingleTop = true
                }
            }
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is SaveLimitOnboardingEvent.NavigateToSavedRecipes -> {
                    findNavController().navigate(
                        NavGraphDirections.actionGlobalHome(NavigationItem.You.SavedRecipes),
                        inclusiveNavOptions
                    )
                    // After navigating home, the hosting activity is also finished, once any exit
                    // transition has run.
                    activity?.let { androidx.core.app.ActivityCompat.finishAfterTransition(it) }
                }
                is SaveLimitOnboardingEvent.ShowPages -> showPages(event.user)
                is SaveLimitOnboardingEvent.OpenSubscription -> findNavController().navigate(
                    subscriptionHelper.createSubscriptionDirections(
                        event.source,
                        event.recipeCount,
                        SubscriptionSource.CTA_UNLIMITED_SAVED_RECIPES
                    ),
                    inclusiveNavOptions
                )
            }
        }
    }

    private fun observeViewState() {
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            val screen = (viewState as SaveLimitOnboardingViewState.ScreenViewState).screen
            when (screen) {
                OnboardingScreen.FIRST_SCREEN -> {
                    // The enum ordinal doubles as the pager index, for example THIRD_SCREEN
                    // selects page 2.
                    binding.viewPager.currentItem = screen.ordinal
                    // isInvisible keeps the navigation group's layout space, so the page does not
                    // shift when the buttons appear on later screens.
                    setNavigationVisible(false)
                }
                OnboardingScreen.SECOND_SCREEN -> {
                    binding.viewPager.currentItem = screen.ordinal
                    setNavigationVisible(true)
                }
                OnboardingScreen.THIRD_SCREEN -> {
                    binding.viewPager.currentItem = screen.ordinal
                    setNavigationVisible(true)
                }
                OnboardingScreen.FOURTH_SCREEN -> {
                    binding.viewPager.currentItem = screen.ordinal
                    setNavigationVisible(true)
                }
            }
        }
    }

    private fun setListeners() {
        binding.nextButton.setOnClickListener {
            val currentPagePosition = binding.viewPager.currentItem
            // The pager index is mapped back to its screen so the view model knows which page Next
            // was pressed on; an index beyond the enum would throw.
            viewModel.dispatch(SaveLimitOnboardingAction.Next(OnboardingScreen.values()[currentPagePosition]))
        }
        binding.skipButton.setOnClickListener {
            viewModel.dispatch(SaveLimitOnboardingAction.Skip)
        }
        binding.doneButton.setOnClickListener {
            val currentPagePosition = binding.viewPager.currentItem
            viewModel.dispatch(SaveLimitOnboardingAction.Done(OnboardingScreen.values()[currentPagePosition]))
        }
    }

    private fun showPages(user: User) {
        binding.viewPager.adapter = SaveLimitPagesAdapter(this, user)
        // Swiping is disabled, so pages change only through the view state setting currentItem.
        binding.viewPager.isUserInputEnabled = false
    }

    private fun setNavigationVisible(isVisible: Boolean) {
        binding.navigationGroup.isInvisible = !isVisible
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Fires on every selected-page change, including those made by observeViewState
            // setting currentItem, so the view model is also told about pages it selected itself.
            viewModel.dispatch(SaveLimitOnboardingAction.PageChanged(OnboardingScreen.values()[position]))
        }
    }

    companion object
}
