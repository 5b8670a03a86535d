/*
 * Plays one video in a player view and connects its audio button to VideoViewerViewModel.
 * onViewCreated starts collecting the view model's states, which set the button's visibility, its
 * selected flag and the current player's volume. onResume builds a player from the injected
 * MediaPlayerFactory, attaches it to the view and waits for the first measured layout before
 * loading the video's URL, seeking to the start position and wiring the button. Button clicks go
 * to the view model as toggle events and come back as states, so the collector is the only place
 * that sets the volume.
 */
package com.torvera.android.ui.views.media.viewer.videoviewer

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.Video
import com.torvera.android.ui.views.R
import com.torvera.android.ui.views.databinding.FragmentVideoViewerBinding
import kotlinx.coroutines.launch
import app.mediaviewer.MediaPlayerFactory
import navargs.VideoViewerNavArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import playback.PlaybackPreferences
import fragment.binding.viewBinding

/**
 * Shows one video from navArgs. onResume creates the player and onPause releases it, so each
 * resume/pause pair gets its own ExoPlayer.
 */
class VideoViewerFragment : Fragment(R.layout.fragment_video_viewer) {
    private val binding by viewBinding(FragmentVideoViewerBinding::bind)
    private val navArgs by navArgs<VideoViewerNavArgs>()

    private val playbackPreferences by inject<PlaybackPreferences>()
    /**
     * Builds each new player in onResume and the media source that setUpPlayer loads into it.
     */
    private val audioSettings by inject<MediaPlayerFactory>()
    /**
     * Null until onResume runs. Every use goes through ?., so audio states rendered before then change
     * only the button.
     */
    private var player: ExoPlayer? = null

    /**
     * Koin passes navArgs as a parameter to the view model's definition, so the view model sees
     * the same video and flags as this fragment.
     */
    private val viewModel: VideoViewerViewModel by viewModel { parametersOf(navArgs) }

    companion object {
        /**
         * Packs the values into a VideoViewerNavArgs bundle stored as the fragment's arguments,
         * where the navArgs delegate reads them back on first access.
         */
        fun newInstance(
            video: Video,
            initialVideoPlaybackPosition: Long,
            playWhenReady: Boolean,
            isPreviewViewer: Boolean
        ): VideoViewerFragment {
            return VideoViewerFragment().apply {
                arguments =
                    VideoViewerNavArgs(
                        video = video,
                        playWhenReady = playWhenReady,
                        isPreviewViewer = isPreviewViewer,
                        initialVideoPlaybackPosition = initialVideoPlaybackPosition
                    )
                        .toBundle()
            }
        }
    }

    private fun renderViewState(viewState: VideoViewerState) {
        when (viewState) {
            is VideoViewerState.AudioButtonVisibility -> {
                binding.audioButton.isVisible = viewState.isVisible
            }
            is VideoViewerState.AudioButtonToggleState -> {
                binding.audioButton.isSelected = viewState.isSelected
                // A selected button means sound on, so the volume is 1; otherwise it is 0, which
                // mutes playback.
                player?.volume = if (viewState.isSelected) 1f else 0f
            }
            is VideoViewerState.AudioOnState -> {
                binding.audioButton.isSelected = true
                player?.volume = 1f
            }
            is VideoViewerState.AudioOffState -> {
                binding.audioButton.isSelected = false
                player?.volume = 0f
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewStates = viewModel.observeViewState()
        lifecycleScope.launch {
            viewStates
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { viewState ->
                    renderViewState(viewState)
                }
        }
    }

    private fun pausePlayer() {
        // Goes through the player view, which holds the same instance as the field once
        // setUpPlayer has attached it.
        binding.player.player?.playWhenReady = false
    }

    private fun resumePlayer() {
        binding.player.player?.playWhenReady = true
    }

    private fun setUpPlayer() {
        // Rendering happens in the collector, not here. The resulting volume change reaches the
        // new player because onResume assigns the field first.
        viewModel.applyAudioSettings()
        binding.player.run {
            // Inside run, the bare name player resolves to the view's own property, so this line
            // attaches the fragment's player to the view.
            player = this@VideoViewerFragment.player
            this@VideoViewerFragment.player?.playWhenReady = navArgs.playWhenReady
            this@VideoViewerFragment.player?.repeatMode = Player.REPEAT_MODE_ONE
            hideNavigationButtons()
            // Loads the video once the player view has been measured
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // A layout pass can report zero size. The listener stays registered until both
                    // sides are positive, then removes itself, so the video loads once per
                    // setUpPlayer call.
                    if (this@run.measuredWidth > 0 && this@run.measuredHeight > 0) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // The fragment's view can be gone by the time layout fires; in that case
                        // nothing is loaded and the button gets no listener.
                        if (this@VideoViewerFragment.view != null) {
                            this@VideoViewerFragment.player?.let { exoPlayer ->
                                exoPlayer.setMediaSource(
                                    audioSettings.createMediaSource(
                                        playbackPreferences.getPlaybackUrl(navArgs.video)
                                    )
                                )
                                exoPlayer.prepare()

                                // Seeks through the view's player, the same instance, after the
                                // source is set and prepared, so the position applies to this
                                // video.
                                this@run.player?.seekTo(navArgs.initialVideoPlaybackPosition)
                            }
                            // Sends the opposite of the selected flag. For example, a selected
                            // button sends AudioToggleButton(false), which comes back as
                            // AudioOffState, deselects the button and sets the volume to 0.
                            binding.audioButton.setOnClickListener {
                                viewModel.handleViewEvent(
                                    VideoViewerEvent.AudioToggleButton(!it.isSelected)
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    private fun hideNavigationButtons() {
        binding.player.run {
            setShowNextButton(false)
            setShowPreviousButton(false)
        }
    }

    override fun onPause() {
        super.onPause()
        pausePlayer()
        // Releases the player built in the last onResume; the next onResume replaces the field
        // with a new one.
        binding.player.player?.release()
    }

    override fun onResume() {
        super.onResume()
        // The video's isReady flag is passed to the factory. setUpPlayer must run after this
        // assignment so the view receives this new player.
        player = audioSettings.createPlayer(navArgs.video.isReady)
        setUpPlayer()
        resumePlayer()
    }
}
