/*
 * Hosts the reel screen as a Compose view inside a fragment and turns the view model's two event
 * streams into navigation, toasts, snackbars, sharing and a pipeline emission. Both streams are
 * collected from onViewCreated, but only while the view lifecycle is at least STARTED. A
 * process-wide lifecycle observer, added in onCreate and removed in onDestroy, tells the view
 * model whenever the app comes to the foreground. onResume and onStop set and reset the status bar
 * style.
 */
package com.torvera.android.reel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.mobile.kmp.type.FindMethod
import com.torvera.android.entity.recipe.RecipeViewBundle
import composelocals.LocalScreenOverride
import app.mise.compose.createComposeView
import app.ui.extensions.isDarkTheme
import app.ui.extensions.setLightStatusBar
import app.ui.extensions.showSnackbar
import app.ui.extensions.showToast
import imageviewer.ImageViewerDirections
import kotlinx.coroutines.launch
import navigation.NavigationDirections
import navigation.R as NavigationR
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pipelineevents.ReelPipelineEvent
import app.events.EventPipelines
import share.ShareHelper
import viewevents.ReelViewEvent

class ReelFragment : Fragment() {

    private val viewModel: ReelViewModel by viewModel()
    private val reelService: EventPipelines by inject()
    private val shareHelper: ShareHelper by inject()

    /**
     * Registered with ProcessLifecycleOwner, not with this fragment, so onStart runs when the
     * whole app moves to the foreground rather than when this fragment starts.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)

            viewModel.onUiAction(ReelUiAction.AppStarted)
        }
    }

    override fun onStop() {
        super.onStop()
        // Undoes the status bar change made in onResume once the screen is no longer visible.
        setLightStatusBar(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val events = viewModel.events
        // flowWithLifecycle ties collection to the view lifecycle, so collection pauses whenever
        // the view drops below STARTED and resumes when it returns.
        lifecycleScope.launch {
            events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { viewEvent ->
                    handleEvent(viewEvent)
                }
        }
        // Second, independent collector for view events. It follows the same STARTED rule, so the
        // two streams are handled concurrently and their relative order is not fixed.
        val viewEvents = viewModel.viewEvents
        lifecycleScope.launch {
            viewEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { viewEvent ->
                    handleViewEvent(viewEvent)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with the removal in onDestroy, so the observer lives exactly as long as this
        // fragment instance and does not keep calling a destroyed view model.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createComposeView {
            // Supplies null for LocalScreenOverride, so ReelScreen does not see any value that an
            // enclosing composition may have provided.
            CompositionLocalProvider(LocalScreenOverride provides null) {
                ReelScreen(viewModel, Modifier.fillMaxSize())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
    }

    override fun onResume() {
        super.onResume()

        // On a light theme, isDarkTheme is false, so this passes true and requests a light status
        // bar; on a dark theme, it passes false.
        setLightStatusBar(!requireContext().isDarkTheme())
    }

    private fun handleViewEvent(event: ReelViewEvent) {
        when (event) {
            is ReelViewEvent.ShowToast -> {
                requireContext().showToast(event.message)
            }
            is ReelViewEvent.OpenDefaultDestination -> {
                findNavController().navigate(
                    NavigationDirections.actionDefaultDestination()
                )
            }
            is ReelViewEvent.OpenDestination -> {
                findNavController().navigate(
                    NavigationDirections.actionDestination(event.target)
                )
            }
            is ReelViewEvent.OpenDestinationWithArgs -> {
                findNavController().navigate(
                    NavigationDirections.actionDestinationWithArgs(
                        event.id,
                        event.argument
                    )
                )
            }
        }
    }

    private fun handleEvent(event: ReelEvent) {
        when (event) {
            is ReelEvent.OpenRecipe -> {
                // Marks recipes opened from here with FindMethod.REEL. The legacy field is set to
                // UNKNOWN because it has no reel value in this code.
                val viewBundle = RecipeViewBundle(
                    recipeId = event.recipe.id,
                    legacyFindMethod = LegacyFindMethod.UNKNOWN,
                    findMethod = FindMethod.REEL,
                )

                findNavController().navigate(NavigationDirections.actionRecipeView(viewBundle))
            }
            is ReelEvent.OpenNestedGraph -> {
                // The nested graph has to start at the target screen before navigating into it
                val destination = findNavController().graph.findNode(NavigationR.id.nestedGraph)
                (destination as NavGraph).setStartDestination(NavigationR.id.nestedGraphStart)
                // The lookup above requires nestedGraph to be a NavGraph node. If the node is
                // missing or of another type, the cast throws before this navigation runs.
                findNavController().navigate(NavigationDirections.actionNestedGraph(event.argument))
            }
            is ReelEvent.ShowMessage -> {
                // requireView is reached only while the view is at least STARTED, because events
                // are collected only in that state.
                showSnackbar(requireView(), event.message)
            }
            is ReelEvent.Share -> {
                shareHelper.share(requireContext(), event.item)
            }
            // SendPipelineEvent is matched by equality, not with is. The emit runs in the view's
            // scope, so a suspended emit is cancelled if the view is destroyed.
            ReelEvent.SendPipelineEvent -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    reelService.events.emit(ReelPipelineEvent)
                }
            }
            is ReelEvent.OpenImage -> {
                // Only the starting image URL is passed; the viewer receives nothing else from
                // this screen.
                findNavController().navigate(
                    ImageViewerDirections.actionImageViewer(
                        initialImageUrl = event.imageUrl
                    )
                )
            }
        }
    }
}
