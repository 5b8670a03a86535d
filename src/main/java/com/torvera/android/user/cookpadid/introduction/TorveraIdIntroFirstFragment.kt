/*
 * Shows the signed-in user's profile (avatar, display name and handle) from view model state and
 * turns the next-button tap into an action sent to the view model. Two coroutines started in
 * onViewCreated collect the view model's state and its one-off effects, each only while the view
 * lifecycle is at least STARTED. An effect either finishes the host activity or opens the terms
 * and conditions bottom sheet.
 */
package com.torvera.android.user.cookpadid.introduction

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torvera.android.entity.Image
import com.torvera.android.user.R
import com.torvera.android.user.databinding.FragmentTorveraIdIntroFirstBinding
import cookpadidintro.TorveraIdIntroAction
import cookpadidintro.TorveraIdIntroEffect
import cookpadidintro.TorveraIdIntroSecondViewModel
import cookpadidintro.TorveraIdIntroState
import imageloader.ImageLoader
import imageloaderext.loadImage
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import com.torvera.android.user.cookpadid.introduction.lorvibexModulesDirections as LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import fragment.binding.viewBinding

class TorveraIdIntroFirstFragment : Fragment(R.layout.fragment_torvera_id_intro_first) {

    /**
     * The binding is tied to the fragment's view, so the render and click helpers below must only
     * run while that view exists.
     */
    private val binding: FragmentTorveraIdIntroFirstBinding by viewBinding(FragmentTorveraIdIntroFirstBinding::bind)

    private val viewModel: TorveraIdIntroSecondViewModel by viewModel()
    /**
     * Created together with the fragment, so one loader serves every avatar load for this
     * instance.
     */
    private val imageLoader = ImageLoader.get(this)

    private fun loadAvatar(image: Image) {
        imageLoader.loadImage(
            requireContext(),
            image,
            R.drawable.placeholder_avatar,
            roundedCornersRadiusRes = R.dimen.avatar_corner_radius
        ).into(binding.profileView.avatarImageView)
    }

    private fun showHandle(handle: String) {
        // A handle of "chef" is shown as "@chef".
        binding.profileView.handleTextView.text = "@$handle"
    }

    private fun showDisplayName(displayName: String) {
        binding.profileView.displayNameTextView.text = displayName
    }

    private fun setupClickListeners() {
        binding.nextButton.setOnClickListener {
            viewModel.onAction(TorveraIdIntroAction.ActionClicked)
        }
    }

    private fun renderState(state: TorveraIdIntroState) {
        // Any other state leaves the views as they are, so the last loaded profile stays on
        // screen.
        if (state is TorveraIdIntroState.Loaded) {
            with(state.profile) {
                loadAvatar(image)
                showDisplayName(displayName)
                showHandle(handle)
            }
        }
    }

    private fun handleEvent(event: TorveraIdIntroEffect) {
        when (event) {
            is TorveraIdIntroEffect.Finish -> activity?.finish()
            is TorveraIdIntroEffect.Navigate -> {
                val lorvibexModulesDirections = LorvibexNavigationDirections
                findNavController().navigate(lorvibexModulesDirections.showTermsAndConditionsBottomSheet())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupClickListeners()

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the current state is
            // rendered again after the screen comes back.
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::renderState)
        }

        lifecycleScope.launch {
            viewModel.effects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::handleEvent)
        }

        super.onViewCreated(view, savedInstanceState)
    }
}
