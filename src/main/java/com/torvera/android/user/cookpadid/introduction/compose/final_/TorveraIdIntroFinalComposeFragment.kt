/*
 * Shows a Compose screen backed by a Koin-provided view model and reacts to the one-off events
 * that view model emits. The fragment logs a screen view when it is created and builds the Compose
 * view in onCreateView. In onViewCreated it starts collecting the view model's events, and each
 * event either finishes the host activity or navigates to a user profile.
 */
package com.torvera.android.user.cookpadid.introduction.compose.final_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.trackScreenView
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext
import com.torvera.android.analyticscontract.snowplow.events.YouTorveraIdChangeConfirmationViewEvent
import introfinal.TorveraIdIntroFinalEvent
import introfinal.TorveraIdIntroFinalScreen
import introfinal.TorveraIdIntroFinalViewModel
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.mise.compose.createComposeView as composeView

class TorveraIdIntroFinalComposeFragment : Fragment() {

    /**
     * Scoped to this fragment, so the Compose screen and the event collector below share one
     * instance, which outlives configuration changes.
     */
    private val viewModel: TorveraIdIntroFinalViewModel by viewModel<TorveraIdIntroFinalViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenName = ScreenContext.Name.YOU_TORVERA_ID_CHANGE_CONFIRMATION
        // Tracking in onCreate rather than in view callbacks logs once per fragment instance, not
        // again each time the view is rebuilt from the back stack.
        trackScreenView(this, screenName, YouTorveraIdChangeConfirmationViewEvent(ScreenContext(name = screenName)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return composeView {
            TorveraIdIntroFinalScreen(viewModel = viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val eventStream = viewModel.events
        // Events are only handled while the view is at least started.
        lifecycleScope.launch {
            // Collection pauses below STARTED and resumes above it, so an event emitted meanwhile
            // depends on the flow's own buffering; the view lifecycle is used because it ends
            // before the fragment's.
            eventStream.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { event ->
                when (event) {
                    is TorveraIdIntroFinalEvent.Close -> {
                        // If the fragment has no host activity at this point, the close event does
                        // nothing.
                        activity?.finish()
                    }

                    is TorveraIdIntroFinalEvent.OpenUserProfile -> {
                        // The profile is opened by the user's id.
                        findNavController().navigate(LorvibexNavigationDirections.actionGlobalUserProfile(event.userId))
                    }
                }
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
