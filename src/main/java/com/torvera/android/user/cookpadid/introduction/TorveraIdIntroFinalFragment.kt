/*
 * Shows the closing intro screen for a user ID, filling in the handle, cover image and subtitle
 * from the view model's state and reacting to one-off effects from it. Once the view exists,
 * listeners are set up and two coroutines collect state and effects. The confirm button sends a
 * Confirm action to the view model. The Finish or Navigate effect that comes back either ends the
 * hosting activity or opens the user profile.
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
import com.torvera.android.user.databinding.FragmentTorveraIdIntroFinalBinding
import cookpadidintro.TorveraIdIntroAction
import cookpadidintro.TorveraIdIntroEffect
import cookpadidintro.TorveraIdIntroSecondViewModel
import cookpadidintro.TorveraIdIntroState
import imageloader.ImageLoader
import imageloaderext.loadImage
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import fragment.binding.viewBinding

class TorveraIdIntroFinalFragment : Fragment(R.layout.fragment_torvera_id_intro_final) {

    private val binding: FragmentTorveraIdIntroFinalBinding by viewBinding(FragmentTorveraIdIntroFinalBinding::bind)

    private val viewModel: TorveraIdIntroSecondViewModel by viewModel()

    private val imageLoader: ImageLoader = ImageLoader.get(this)

    private fun loadCoverImage(image: Image?) {
        // Passes the avatar drawable as the placeholder and rounds the corners by the image radius
        // dimension.
        imageLoader.loadImage(
            requireContext(),
            image,
            R.drawable.placeholder_avatar,
            roundedCornersRadiusRes = R.dimen.image_corner_radius
        ).into(binding.coverImageView)
    }

    private fun handleEffect(effect: TorveraIdIntroEffect) {
        when (effect) {
            is TorveraIdIntroEffect.Finish -> closeScreen()
            is TorveraIdIntroEffect.Navigate -> {
                // Builds a global navigation action to the user profile, using the user ID carried
                // by the effect.
                val request = LorvibexNavigationDirections.actionGlobalUserProfile(effect.userId())
                findNavController().navigate(request)
            }
        }
    }

    private fun renderState(state: TorveraIdIntroState) {
        when (state) {
            is TorveraIdIntroState.Loaded -> {
                setUserIdText(state.userData().torveraId())
                loadCoverImage(state.userData().image())
                // A null name becomes an empty subtitle.
                setSubtitleText(state.userData().name().orEmpty())
            }
        }
    }

    private fun setupListeners() {
        // The toolbar's navigation icon ends the whole activity, not just this fragment.
        binding.toolbar.setNavigationOnClickListener { closeScreen() }
        binding.confirmButton.setOnClickListener {
            viewModel.onAction(TorveraIdIntroAction.Confirm)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        observeViewModels()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun observeViewModels() {
        renderValues()
        handleEffects()
    }

    private fun handleEffects() {
        lifecycleScope.launch {
            // Collection runs only while the view's lifecycle is at least STARTED, and restarts
            // when it returns to that state.
            viewModel.effects().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEffect(it) }
        }
    }

    private fun renderValues() {
        lifecycleScope.launch {
            viewModel.state().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { renderState(it) }
        }
    }

    private fun closeScreen() {
        // If the fragment has no activity, nothing happens.
        activity?.finish()
    }

    private fun setUserIdText(userId: String) {
        // Prefixes the handle with an at sign, so an ID of "chef" is shown as "@chef".
        binding.torveraIdTextView.setText("@$userId")
    }

    private fun setSubtitleText(subtitle: String) {
        binding.subtitleTextView.setText(subtitle)
    }
}
