/*
 * Shows the first introduction step as a Compose screen backed by a Koin-provided view model and
 * reacts to its one-off events. The screen renders from the view model, and onViewCreated collects
 * events and passes each to dispatchEffect, which closes the flow or moves to the next step.
 */
package com.torvera.android.user.cookpadid.introduction.first

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import introfirst.TorveraIdIntroFirstEvent
import introfirst.TorveraIdIntroFirstScreen
import introfirst.TorveraIdIntroFirstViewModel
import kotlinx.coroutines.launch
import navigation.GlobalDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.mise.compose.createComposeView as composeView

internal class TorveraIdIntroFirstFragment : Fragment() {

    /**
     * Resolved lazily on first access, so the screen and the event collector use the same
     * instance.
     */
    private val viewModel: TorveraIdIntroFirstViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeView(this) {
        TorveraIdIntroFirstScreen(viewModel)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Handle events only while the view is at least started
        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and resumes after a stop, so
            // navigation is not attempted on a stopped view.
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { dispatchEffect(it) }
        }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun dispatchEffect(effect: TorveraIdIntroFirstEvent) {
        // Close finishes the whole activity, not just this step, and does nothing when no activity
        // is attached; ContinueToNextStep navigates through a global action.
        when (effect) {
            is TorveraIdIntroFirstEvent.Close -> activity?.finish()

            is TorveraIdIntroFirstEvent.ContinueToNextStep -> findNavController().navigate(GlobalDirections.nextIntroStep())
        }
    }
}
