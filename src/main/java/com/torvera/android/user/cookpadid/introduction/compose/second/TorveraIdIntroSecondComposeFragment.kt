/*
 * Hosts a Compose screen, shown during an ID change, that logs a screen view when created and
 * turns one-shot events from its view model into navigation or closing the activity. A
 * Koin-provided view model is shared by the Compose content built in onCreateView and the event
 * collector started in onViewCreated. Events flow from the view model through handleEffect, which
 * picks the destination.
 */
package com.torvera.android.user.cookpadid.introduction.compose.second

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext
import com.torvera.android.analyticscontract.snowplow.events.YouTorveraIdChangeViewEvent
import com.torvera.android.entity.cookpadid.TorveraIdChangeContext
import com.torvera.android.entity.userprofile.UserProfileBundle
import analytics.logScreenViewEvent
import cookpadidintro.TorveraIdIntroSecondViewEvent
import cookpadidintro.TorveraIdIntroSecondScreen
import cookpadidintro.TorveraIdIntroSecondViewModel
import navigation.LorvibexNavigationDirections
import navigation.NavigationDirections
import app.mise.compose.createComposeView as setupComposeView

class TorveraIdIntroSecondComposeFragment : Fragment() {

    private val viewModel: TorveraIdIntroSecondViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection pauses whenever the view lifecycle drops below STARTED and resumes when it
        // returns, so events are not acted on while the screen is off screen.
        viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::handleEffect)
            .launchIn(lifecycleScope)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once each time the fragment is created, not again when only its view is rebuilt.
        logScreenViewEvent(ScreenContext.Name.YOU_TORVERA_ID_CHANGE, YouTorveraIdChangeViewEvent(ScreenContext(name = ScreenContext.Name.YOU_TORVERA_ID_CHANGE)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = setupComposeView {
        TorveraIdIntroSecondScreen(viewModel)
    }

    private fun handleEffect(effect: TorveraIdIntroSecondViewEvent) {
        when (effect) {
            is TorveraIdIntroSecondViewEvent.Close -> activity?.finish()
            is TorveraIdIntroSecondViewEvent.NavigateToUserProfile -> {
                // The profile destination takes the user id wrapped in a bundle.
                val userProfileBundle = UserProfileBundle(effect.userId)
                findNavController().navigate(NavigationDirections.actionUserProfile(userProfileBundle))
            }
            TorveraIdIntroSecondViewEvent.NavigateToTorveraIdChange -> {
                // INTRO tells the change screen that it was opened from this introduction.
                findNavController().navigate(LorvibexNavigationDirections.actionTorveraIdChange(TorveraIdChangeContext.INTRO))
            }
        }
    }
}
