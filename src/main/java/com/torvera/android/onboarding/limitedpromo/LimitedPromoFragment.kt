/*
 * Shows a limited-time promo screen. Two coroutines collect the view model's events and its state
 * only while the view is started, and render either a loading view or the promo with a ticking
 * countdown. Button clicks go back to the view model as actions. One CountDownTimer is shared
 * across the methods: it is cancelled on pause and restarted on resume from the view model's
 * remaining time.
 */
package com.torvera.android.onboarding.limitedpromo

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.torvera.android.entity.onboarding.LimitedPromoScreen
import com.torvera.android.onboarding.R
import com.torvera.android.onboarding.databinding.FragmentLimitedPromoOnboardingBinding
import imageloader.ImageLoader
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import time.DurationFormatter
import fragment.binding.viewBinding

class LimitedPromoFragment : Fragment(R.layout.fragment_limited_promo_onboarding) {

    private val viewModel: LimitedPromoViewModel by viewModel()

    private val binding by viewBinding(FragmentLimitedPromoOnboardingBinding::bind)

    /**
     * Holds the running countdown, or null before the first promo state and after it finishes;
     * onResume relies on null to skip a restart.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Collection stops when the view lifecycle drops below STARTED and begins again on the
            // next start, so events are not handled while the screen is in the background.
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event -> handleEvent(event) }
        }
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state -> handleState(state) }
        }
        // Sent on each view creation, so a recreated view reports the screen again.
        viewModel.onAction(LimitedPromoAction.ScreenViewed)
        setClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // The countdown cancelled in onPause goes on from the time now left until the promo's end.
        if (countDownTimer != null) startCountdown(viewModel.remainingTime())
    }

    override fun onPause() {
        super.onPause()
        // Cancelling stops ticks while paused, but the field stays non-null so onResume knows a
        // countdown is still pending.
        countDownTimer?.cancel()
    }

    private fun handleState(state: LimitedPromoViewState) {
        when (state) {
            LimitedPromoViewState.Loading -> showLoading()
            // The time left is read anew, as the state comes again on each start.
            is LimitedPromoViewState.Promo -> showPromo(state.screen, viewModel.remainingTime())
        }
    }

    private fun handleEvent(event: LimitedPromoEvent) {
        when (event) {
            // Goes back through the activity rather than the navigation controller.
            LimitedPromoEvent.NavigateBack -> requireActivity().onBackPressed()
            LimitedPromoEvent.NavigateToHome -> navigateToHome()
        }
    }

    private fun setClickListeners() {
        binding.primaryButton.setOnClickListener { viewModel.onAction(LimitedPromoAction.PrimaryClicked) }
        binding.secondaryButton.setOnClickListener { viewModel.onAction(LimitedPromoAction.SecondaryClicked) }
    }

    private fun startCountdown(remainingTime: Long) {
        // Cancelling first keeps two timers from writing the same label, for example when a
        // repeated Promo state and onResume both start one.
        countDownTimer?.cancel()
        // Ticks once a second; with 90000 ms left, the label updates about every second until
        // onFinish shows zero.
        countDownTimer = object : CountDownTimer(remainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.countdownTimer.text = DurationFormatter.format(millisUntilFinished)
            }

            override fun onFinish() {
                // Clearing the field marks the countdown as done, so a later onResume does not
                // restart it.
                countDownTimer = null
                binding.countdownTimer.text = DurationFormatter.format(0)
            }
        }.start()
    }

    private fun showLoading() {
        binding.loadingView.isVisible = true
    }

    private fun showPromo(promoScreen: LimitedPromoScreen, remainingTime: Long) {
        binding.loadingView.isGone = true
        ImageLoader.get(this).load(promoScreen.image).into(binding.image)
        // parseColor throws IllegalArgumentException for a color string it cannot parse.
        binding.colorBlock.setBackgroundColor(Color.parseColor(promoScreen.colorBlock))
        // The message is HTML; legacy mode renders its tags as styled text.
        binding.message.text = HtmlCompat.fromHtml(promoScreen.message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.countdownTimerLabel.text = promoScreen.countdownTimerLabel
        binding.primaryButton.text = promoScreen.callToActionLabel
        startCountdown(remainingTime)
    }

    private fun navigateToHome() {
        // Remove the current destination from the back stack, if there is one
        val navOptions = findNavController().currentBackStackEntry?.destination?.id?.let { currentDestinationId ->
            navOptions {
                // Inclusive also pops the promo itself, so Back from home does not return here.
                popUpTo(currentDestinationId) {
                    inclusive = true
                }
                // Avoids stacking a second home copy if home is already on top.
                launchSingleTop = true
            }
        }
        // With no current entry, navOptions is null and the default options apply.
        findNavController().navigate(
            LorvibexNavigationDirections.actionGlobalHome(),
            navOptions
        )
    }
}
