/*
 * Shows the second intro screen for the user's Torvera ID and turns its two buttons into
 * view-model actions. Clicks go to the view model as CookpadIdIntroAction values. Each Loaded
 * emission from viewState redraws the ID, and one-off effects from events either finish the
 * activity or navigate to the profile or ID-change screen. Both flows are collected only while the
 * view lifecycle is at least STARTED.
 */
package com.torvera.android.user.cookpadid.introduction

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torvera.android.entity.cookpadid.TorveraIdChangeContext
import com.torvera.android.user.databinding.FragmentTorveraIdIntroSecondBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import layouts.CookpadIdIntroLayout
import navdirections.CooksnapNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import fragment.binding.viewBinding
import viewmodel.CookpadIdIntroAction
import viewmodel.CookpadIdIntroEffect
import viewmodel.CookpadIdIntroSecondViewModel
import viewmodel.CookpadIdIntroState

/**
 * The layout id passed to the constructor lets Fragment inflate the view, which the binding below
 * then binds to.
 */
class TorveraIdIntroSecondFragment : Fragment(CookpadIdIntroLayout.fragmentTorveraIdIntroSecond) {
    private val binding by viewBinding(FragmentTorveraIdIntroSecondBinding::bind)
    private val viewModel by viewModel<CookpadIdIntroSecondViewModel>()

    /**
     * Listeners and collectors are set up before super is called, each collector in its own
     * coroutine.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupView()
        observeViewState()
        observeEvents()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setupView() {
        binding.primaryButton.setOnClickListener {
            onPrimaryClicked()

        }
        binding.secondaryButton.setOnClickListener {
            onSecondaryClicked()
        }
    }

    private fun observeEvents() {
        lifecycleScope.launch {
            // Collection pauses when the view drops below STARTED and resumes on return, so
            // navigation never runs while the screen is stopped.
            viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { effect ->
                when (effect) {
                    is CookpadIdIntroEffect.Finish -> {
                        activity?.finish()
                    }
                    is CookpadIdIntroEffect.Navigate -> {
                        // The profile destination gets the user id from the effect, flagged as
                        // coming from this intro.
                        findNavController().navigate(
                            CooksnapNavigationDirections.actionUserProfile(effect.userId, fromTorveraIdIntro = true)
                        )
                    }
                    is CookpadIdIntroEffect.ChangeTorveraId -> {
                        findNavController().navigate(
                            CooksnapNavigationDirections.actionTorveraIdChange(TorveraIdChangeContext.INTRO)
                        )
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun observeViewState() {
        lifecycleScope.launch {
            viewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                // States other than Loaded leave the shown ID unchanged.
                when (it) {
                    is CookpadIdIntroState.Loaded -> {
                        updateTorveraId(it.user.torveraId)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun updateTorveraId(torveraId: String) {
        // An ID of "chef42" is shown as "@chef42".
        binding.torveraIdTextView.text = "@" + torveraId
    }

    private fun onPrimaryClicked() {
        viewModel.onAction(CookpadIdIntroAction.PrimaryButtonClicked)

    }

    private fun onSecondaryClicked() {
        viewModel.onAction(CookpadIdIntroAction.SecondaryButtonClicked)
    }

}
