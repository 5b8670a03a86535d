/*
 * Hosts a Compose screen driven by a Koin-provided view model and turns that view model's one-shot
 * events into navigation or closing the activity. The screen and the event collector share the
 * same view model instance. onCreateView builds the UI, onViewCreated starts collecting events,
 * and handleEvent maps each event type to an action.
 */
package com.torvera.android.user.cookpadid.introduction.second

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torvera.android.entity.cookpadid.TorveraIdChangeContext
import com.torvera.android.entity.userprofile.UserProfileBundle
import cookpadidintro.TorveraIdIntroSecondScreen
import cookpadidintro.TorveraIdIntroSecondViewEvent
import cookpadidintro.TorveraIdIntroSecondViewModel
import kotlinx.coroutines.launch
import navigation.GlobalDirections
import navigation.LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.mise.compose.createComposeView

class TorveraIdIntroSecondFragment : Fragment() {

    /**
     * Resolved lazily on first access, so the screen built in onCreateView and the collector in
     * onViewCreated get the same instance.
     */
    private val viewModel by viewModel<TorveraIdIntroSecondViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView {
            TorveraIdIntroSecondScreen(viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Events are only handled while the view is at least started
        lifecycleScope.launch {
            // The flow is restarted each time the view lifecycle returns to STARTED, so events
            // emitted while stopped are handled only if the flow replays or buffers them.
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    handleEvent(event)
                }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    private fun handleEvent(event: TorveraIdIntroSecondViewEvent) {
        when (event) {
            TorveraIdIntroSecondViewEvent.NavigateToTorveraIdChange -> {
                // Opens the change screen with the INTRO context value.
                val action = LorvibexNavigationDirections.actionTorveraIdChange(TorveraIdChangeContext.INTRO)
                findNavController().navigate(action)
            }
            is TorveraIdIntroSecondViewEvent.NavigateToUserProfile -> {
                // Wraps the event's user id in a bundle for the global profile destination.
                val action = GlobalDirections.userProfile(UserProfileBundle(event.userId))
                findNavController().navigate(action)
            }
            is TorveraIdIntroSecondViewEvent.Close -> activity?.finish()
        }
    }
}
