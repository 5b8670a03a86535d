/*
 * Lets the user choose a start and end time on a range slider, previews just that span in a video
 * player, and asks a view model to trim the video. A new player is built on every resume and
 * released on every pause. Each slider change swaps the player's media for a clipped source. The
 * Done button sends the range and the total duration to the view model. Its state flow, collected
 * while the view is started, shows progress, shows an error dialog, or on success returns a
 * fragment result and navigates up.
 */
package com.torvera.android.recipe.videotrim

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import fragment.binding.viewBinding
import com.torvera.android.entity.LocalVideo
import com.torvera.android.entity.Result
import com.torvera.android.recipe.databinding.FragmentVideoTrimmingBinding
import com.torvera.android.usecase.video.TrimVideoLengthExceededException
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import extensions.hideTabNavigation
import app.ui.extensions.setNavigationButton
import kotlinx.coroutines.launch
import app.mediaviewer.MediaPlayerFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.Drawables
import res.Integers
import res.Layouts
import res.Strings
import trim.events.TrimmingResult
import trim.events.VideoTrimEvent
import app.media.toAndroidUri
import videotrim.VideoTrimmingFragmentArgs
import videotrim.VideoTrimmingViewModel

class VideoTrimmingFragment : Fragment(Layouts.fragmentVideoTrimming) {

    private val binding by viewBinding(FragmentVideoTrimmingBinding::bind)

    private val args by navArgs<VideoTrimmingFragmentArgs>()

    private val mediaPlayerFactory by inject<MediaPlayerFactory>()

    private val viewModel: VideoTrimmingViewModel by viewModel()

    private fun onDoneButtonClicked(view: View) {
        // The slider's selected range, in milliseconds, is destructured as start then end.
        val (startTimeMs, endTimeMs) = binding.rangeSlider.getTimeRangeMs()
        viewModel.onViewEvent(
            VideoTrimEvent.OnDoneButtonClicked(
                uri = args.videoUri,
                start = startTimeMs,
                end = endTimeMs,
                totalDuration = args.duration
            )
        )
    }

    private fun onBackClicked() = requireActivity().onBackPressedDispatcher.onBackPressed()

    private fun setupToolbar() {
        binding.trimmingToolbar.setNavigationButton(Drawables.backIcon, onBackAction = ::onBackClicked)
    }

    private fun setupPlayer() {
        // A fresh player is created each time this runs, so onPause has to release the previous
        // one.
        val player = mediaPlayerFactory.createPlayer(true)
        binding.playerView.player = player
        player.setMediaSource(mediaPlayerFactory.createMediaSource(args.videoUri.toString()))
        player.prepare()
        player.setPlayWhenReady(true)

        // Replacing the listener here means slider changes always reach the player created by this
        // call, not an earlier released one.
        binding.rangeSlider.setOnChangeListener { minMs, maxMs ->
            onTrimRangeChanged(player, minMs, maxMs)
        }
    }

    private fun onTrimRangeChanged(
        player: ExoPlayer,
        startTimeMs: Long,
        endTimeMs: Long
    ) {
        // Preview only the selected part of the video
        player.setPlayWhenReady(false)
        // Stopping puts the player into the idle state, which is why prepare is called again after
        // the clipped source is set.
        player.stop()
        player.setMediaSource(
            mediaPlayerFactory.createClippedSource(
                args.videoUri.toString(),
                startTimeMs,
                endTimeMs
            )
        )
        player.prepare()
        player.setPlayWhenReady(true)
    }

    private fun showTrimError(exception: Throwable) {
        // A length-exceeded failure gets its own title and a message formatted with the maximum
        // duration resource. Any other throwable falls through to the generic failure text.
        val (title, message) =
            if (exception is TrimVideoLengthExceededException) {
                getString(Strings.trimLengthExceededTitle) to
                    getString(
                        Strings.trimLengthExceededMessage,
                        resources.getInteger(Integers.maxVideoDuration)
                    )
            } else {
                getString(Strings.trimFailedTitle) to getString(Strings.trimFailedMessage)
            }
        // The dismiss button's listener is empty, so pressing it only closes the dialog.
        AlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(Strings.dismiss) { _, _ -> }
            .show()
    }

    /**
     * Disabling the button, player view and slider while trimming runs keeps the range fixed and
     * stops a second Done press.
     */
    private fun showProgress(show: Boolean) {
        binding.trimmingProgressBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.button.isEnabled = !show
        binding.playerView.isEnabled = !show
        binding.rangeSlider.isEnabled = !show
    }

    private fun onTrimmed(video: LocalVideo) {
        // The trimmed video's cover URL is returned as a Uri, together with the attachment and
        // selected item ids that arrived as navigation arguments.
        setFragmentResult(
            requestKey = "Request.Video.Trim",
            result = bundleOf(
                "Arguments.UriKey" to Uri.parse(video.coverUrl),
                "Arguments.AttachmentId" to args.oldAttachmentId,
                "Arguments.ItemSelectedIdKey" to args.itemSelectedId
            )
        )
        showProgress(show = false)
        findNavController().navigateUp()
    }

    private fun onTrimmingResult(result: Result<LocalVideo>) = when (result) {
        is Result.Loading -> {
            showProgress(true)
            // Preview playback is paused while the trim runs; the safe call skips this if no
            // player is attached.
            binding.playerView.player?.setPlayWhenReady(false)
        }
        is Result.Error -> {
            showProgress(false)
            showTrimError(result.error)
        }
        is Result.Success -> onTrimmed(result.data)
    }

    /**
     * The when covers every TrimmingResult case, so only ReturnTrimmingResult reaches
     * onTrimmingResult.
     */
    private fun onTrimmingEvent(event: TrimmingResult) = when (event) {
        is TrimmingResult.ReturnTrimmingResult -> onTrimmingResult(event.result)
    }

    override fun onPause() {
        super.onPause()
        // The released player stays set on the view until onResume replaces it through
        // setupPlayer.
        binding.playerView.player?.let { player ->
            player.setPlayWhenReady(false)
            player.release()
        }
    }

    override fun onResume() {
        super.onResume()
        setupPlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs only while the view lifecycle is at least STARTED and restarts when it
        // becomes started again.
        lifecycleScope.launch {
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { onTrimmingEvent(it) }
        }
        hideTabNavigation()
        setupToolbar()
        // The slider gets the video and its duration from the navigation arguments, which bound
        // the range it can report.
        binding.rangeSlider.setVideo(args.videoUri.toAndroidUri(), args.duration)
        binding.button.setOnClickListener(::onDoneButtonClicked)
    }
}
