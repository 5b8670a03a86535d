/*
 * Shows the push onboarding screen as a Compose view and hands its decisions to
 * PushyOnboardingViewModel, which Koin builds from the navigation args. System back presses and
 * the result of the notification prompt activity reach the view model as view events. The view
 * model answers with PushyOnboardingEvent values, collected in onViewCreated and turned by
 * dispatchEvent into navigation or a prompt launch. A failed prompt skips the view model and shows
 * an error dialog directly.
 */
package com.torvera.android.onboarding.pushyonboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import app.mise.compose.createComposeView
import com.torvera.android.onboarding.R as CommonR

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import navargs.PushyOnboardingArgs
import navigation.NavigationDirections
import notifprompt.PushyOnboardingNotifPromptArgs
import notifprompt.PushyOnboardingNotifPromptResult
import com.torvera.android.onboarding.R as OnboardingR

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import promptcontract.PushyOnboardingResultContract

internal class PushyOnboardingFragment : Fragment() {
    private val args by navArgs<PushyOnboardingArgs>()
    private val viewModel: PushyOnboardingViewModel by viewModel { parametersOf(args) }
    /**
     * Registered as a property initializer so it exists before the fragment is created, as
     * registerForActivityResult requires; Completed goes to the view model, Failed only shows a
     * dialog.
     */
    private val resultLauncher = registerForActivityResult(PushyOnboardingResultContract()) { result ->
        when (result) {
            PushyOnboardingNotifPromptResult.Completed -> viewModel.onViewEvent(PushyOnboardingViewEvent.AllowNotificationPromptCompleted)
            is PushyOnboardingNotifPromptResult.Failed -> showError(result.errorMessage)
        }
    }
    
    /**
     * Enabled from the start, so the default back behaviour is replaced: a press only becomes a
     * view event, and any navigation waits for the view model to emit one.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onViewEvent(PushyOnboardingViewEvent.BackPressedInSystemNavigation)
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, so events
        // are not dispatched while the screen is stopped.
        viewModel.events
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::dispatchEvent)
            .launchIn(lifecycleScope)
        
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again on the next onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createComposeView {
        PushyOnboardingView(
            viewModel = viewModel,
            modifier = Modifier.fillMaxWidth(),
        )
    }
    
    private fun dispatchEvent(event: PushyOnboardingEvent) {
        when (event) {
            PushyOnboardingEvent.NavigateBack -> findNavController().navigateUp()
            
            is PushyOnboardingEvent.NavigateToPushyOnboardingPromptScreen -> launchResult(event)
            
            is PushyOnboardingEvent.NavigateToConversationList -> {
                // Popping this screen first keeps onboarding off the back stack, so Back from the
                // conversation list does not return here.
                findNavController().popBackStack()
                val nextDestination = NavigationDirections.actionToConversationList(event.loggingContext)
                findNavController().navigate(nextDestination)
            }
            
            PushyOnboardingEvent.NavigateToHome -> {
                // Same pop-then-navigate order as the conversation list case, so onboarding does
                // not remain under Home.
                findNavController().popBackStack()
                val nextDestination = NavigationDirections.actionToHome()
                findNavController().navigate(nextDestination)
            }
        }
    }
    
    private fun launchResult(event: PushyOnboardingEvent.NavigateToPushyOnboardingPromptScreen) {
        val intent = PushyOnboardingNotifPromptArgs(
            onboardingType = event.onboardingType,
            loggingContext = event.loggingContext,
        )
        resultLauncher.launch(intent)
    }
    
    /**
     * Cancelable, so Back or a tap outside closes it; dismissing sends nothing to the view model.
     */
    private fun showError(errorMessage: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(OnboardingR.string.error_dialog_title)
            .setMessage(errorMessage)
            .setPositiveButton(CommonR.string.ok) { dialog, _ -> dialog.dismiss() }
            .setCancelable(true)
            .show()
    }
}
