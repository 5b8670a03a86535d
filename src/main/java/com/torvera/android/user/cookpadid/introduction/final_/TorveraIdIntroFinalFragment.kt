/*
 * Shows the final introduction step as a Compose screen backed by a Koin-provided view model and
 * turns the view model's one-off events into host actions. The screen renders from the view model,
 * while onViewCreated collects events and passes each to dispatchEffect, which finishes the
 * activity or opens a user profile.
 */
package com.torvera.android.user.cookpadid.introduction.final_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import introfinal.TorveraIdIntroFinalEvent
import introfinal.TorveraIdIntroFinalScreen
import introfinal.TorveraIdIntroFinalViewModel
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.mise.compose.createComposeView as composeView

internal class TorveraIdIntroFinalFragment : Fragment() {
    /**
     * Resolved lazily on first access, so the composable and the event collector share one
     * instance.
     */
    private val viewModel: TorveraIdIntroFinalViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeView(this) {
        TorveraIdIntroFinalScreen(viewModel)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Handle events only while the view is at least started
        lifecycleScope.launch {
            // Collection pauses when the view lifecycle drops below STARTED and resumes when it
            // returns, so effects are not acted on while the view is stopped.
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { dispatchEffect(it) }
        }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun dispatchEffect(effect: TorveraIdIntroFinalEvent) {
        // Close does nothing when the fragment has no activity, because of the safe call.
        when (effect) {
            is TorveraIdIntroFinalEvent.Close -> activity?.finish()

            is TorveraIdIntroFinalEvent.OpenUserProfile -> {
                findNavController().navigate(LorvibexNavigationDirections.actionGlobalUserProfile(effect.userId))
            }
        }
    }
}
