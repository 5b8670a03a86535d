/*
 * Shows a Compose screen backed by a Koin-provided view model and maps that view model's one-off
 * events to actions. A screen view is logged when the fragment is created. Once the view exists,
 * the fragment collects the event stream tied to the view lifecycle, and each event either
 * finishes the host activity or navigates onward with a generated navigation action.
 */
package com.torvera.android.user.cookpadid.introduction.compose.first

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
import com.torvera.android.analyticscontract.snowplow.events.YouTorveraIdIntroductionViewEvent
import introfirst.TorveraIdIntroFirstEvent
import introfirst.TorveraIdIntroFirstScreen
import introfirst.TorveraIdIntroFirstViewModel
import kotlinx.coroutines.launch
import navigation.NavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.mise.compose.createComposeView as composeView

class TorveraIdIntroFirstComposeFragment : Fragment() {

    /**
     * One instance per fragment, shared by the screen and the collector, and kept across
     * configuration changes.
     */
    private val viewModel by viewModel<TorveraIdIntroFirstViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenName = ScreenContext.Name.YOU_TORVERA_ID_INTRODUCTION
        // Runs once per fragment instance, so returning to this screen's view from the back stack
        // does not log a second view.
        trackScreenView(this, screenName, YouTorveraIdIntroductionViewEvent(ScreenContext(name = screenName)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return composeView {
            TorveraIdIntroFirstScreen(viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val eventStream = viewModel.events
        // Events are only handled while the view is at least started.
        lifecycleScope.launch {
            // The view lifecycle is used so collection stops when the view is destroyed, even
            // though the fragment itself may remain on the back stack.
            eventStream.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { event ->
                when (event) {
                    is TorveraIdIntroFirstEvent.Close -> {
                        // A null activity means the fragment is detached, and the close event is
                        // then ignored.
                        activity?.finish()
                    }

                    is TorveraIdIntroFirstEvent.ContinueToNextStep -> {
                        // The action takes no arguments, so nothing from the event is passed to
                        // the next destination.
                        findNavController().navigate(NavigationDirections.actionTorveraIdIntroContinue())
                    }
                }
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
