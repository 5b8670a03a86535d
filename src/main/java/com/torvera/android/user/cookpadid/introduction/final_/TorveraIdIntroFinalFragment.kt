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
import com.torvera.android.entity.userprofile.UserProfileBundle
import introfinal.TorveraIdIntroFinalEvent
import introfinal.TorveraIdIntroFinalScreen
import introfinal.TorveraIdIntroFinalViewModel
import kotlinx.coroutines.launch
import navigation.GlobalDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.composeView

internal class TorveraIdIntroFinalFragment : Fragment() {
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
            // Collection stops when the view falls below STARTED and restarts on return, so
            // navigation never runs against a stopped or destroyed view.
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { dispatchEffect(it) }
        }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun dispatchEffect(effect: TorveraIdIntroFinalEvent) {
        // Close ends the whole host activity; if the fragment is detached, activity is null and
        // the event is ignored.
        when (effect) {
            is TorveraIdIntroFinalEvent.Close -> activity?.finish()

            is TorveraIdIntroFinalEvent.OpenUserProfile -> {
                val bundle = UserProfileBundle(effect.userId)
                // findNavController throws IllegalStateException when no NavController hosts this
                // fragment.
                findNavController().navigate(GlobalDirections.userProfile(bundle))
            }
        }
    }
}
