/*
 * Drives inline video playback for recipe steps through a single ExoPlayer. Visibility events
 * build a map of fully visible videos per step, and the video with the lowest step index, then the
 * lowest video index, is chosen to play and published through the state flow. When the view
 * reports a ready surface, the chosen video is loaded, from the preloader's media source when it
 * has one, and the player is prepared. Clicks become navigation events on a shared flow. The video
 * list from OnRecipeDetailsReady feeds the preloader and is used to report the current index to
 * it.
 */
package app.recipe.media

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.recipe.view.RecipeVideoPreloader
import app.scrollbar.ItemVisibility
import com.torvera.android.entity.Video
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RecipeStepViewModelDelegate(
    val exoPlayer: ExoPlayer,
    private val preloadManager: RecipeVideoPreloader,
    private val mainScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
) : ViewEventHandler {

    private val mutableState = MutableStateFlow(
        RecipeStepViewState(
            emptyMap(),
            PlaybackState.Stop,
            emptyList()
        )
    )

    val state: StateFlow<RecipeStepViewState> = mutableState

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped, and emit
     * can suspend, so it is called from a coroutine.
     */
    private val navigationChannel = MutableSharedFlow<MediaViewerNavigation>()
    val navigationEvents: SharedFlow<MediaViewerNavigation> = navigationChannel

    init {
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                val isPlaying = playbackState == Player.STATE_READY && exoPlayer.playWhenReady
                val currentPlayingVideo = state.value.state.currentVideo()
                // Marks the current video as playing whenever the player is not ready-and-playing
                if (currentPlayingVideo != null && !isPlaying) {
                    mutableState.update { it.copy(state = PlaybackState.InPlaying(currentPlayingVideo)) }
                }
            }
        })

        // Set once at construction, before any media list is submitted.
        preloadManager.setPreloadAheadCount(5)
    }

    override fun handleEvent(viewEvent: RecipeStepViewEvent) {
        when (viewEvent) {
            is RecipeStepViewEvent.OnItemVisibilityChanged -> {
                val stepIndex = viewEvent.stepIndex
                val videoIndex = viewEvent.videoIndex
                // The step's map is copied, so the published state is never mutated in place; the
                // new map replaces the old one through update.
                val stepVideos: MutableMap<Int, Video> =
                    mutableState.value.fullVisibleVideos[stepIndex]?.toMutableMap() ?: mutableMapOf()

                when (viewEvent.itemVisibility) {
                    ItemVisibility.FULLY_VISIBLE -> stepVideos[videoIndex] = viewEvent.video
                    else -> stepVideos.remove(videoIndex)
                }

                // Sorting by video index makes values.firstOrNull below return the lowest index:
                // videos visible at indexes 3 and 1 become {1, 3}.
                val sortedStepVideos = stepVideos.entries.sortedBy { it.key }.associate { it.key to it.value }
                // Adding the pair replaces this step's entry; a step whose videos all left stays
                // as an empty map and is filtered out next.
                val fullVisibleVideos = state.value.fullVisibleVideos + (stepIndex to sortedStepVideos)

                // Example: {0: {}, 2: {1: A}, 4: {0: B}} skips empty step 0, picks step 2 and
                // yields A.
                val firstVisibleVideo = fullVisibleVideos.entries
                    .filter { it.value.isNotEmpty() }
                    .minByOrNull { entry -> entry.key }
                    ?.value?.values?.firstOrNull()

                // A changed choice always passes through Loading; keeping the same video gives
                // InPlaying, and no visible video gives Stop.
                val newState = when {
                    firstVisibleVideo == null -> PlaybackState.Stop
                    state.value.state.currentVideo() != firstVisibleVideo -> PlaybackState.Loading(firstVisibleVideo)
                    else -> PlaybackState.InPlaying(firstVisibleVideo)
                }

                mutableState.update {
                    it.copy(fullVisibleVideos = fullVisibleVideos, state = newState)
                }
            }

            is RecipeStepViewEvent.OnVideoSurfaceReady -> {
                val nextVideo = state.value.state.currentVideo()
                // With no selected video, nothing is loaded and onPlayerReady is not called.
                val videoUrl = nextVideo?.url ?: return

                val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
                val preloadedMediaSource = preloadManager.mediaSourceFor(mediaItem)
                if (preloadedMediaSource != null) {
                    exoPlayer.setMediaSource(preloadedMediaSource)
                } else {
                    exoPlayer.setMediaItem(mediaItem)
                }

                // The index is matched by URL; it is -1 when the list has not arrived or lacks
                // this URL, and then the preloader is not told.
                val currentIndex = mutableState.value.videoAttachments.indexOfFirst { it.url == videoUrl }
                if (currentIndex >= 0) {
                    preloadManager.onCurrentIndexChanged(currentIndex)
                }

                exoPlayer.prepare()
                viewEvent.onPlayerReady(exoPlayer)
            }

            is RecipeStepViewEvent.OnVideoClicked -> {
                // currentPosition is read inside the coroutine, when it runs on the main
                // dispatcher, not at the moment of the click.
                mainScope.launch {
                    navigationChannel.emit(
                        MediaViewerNavigation.NavigateToMediaViewer(
                            attachments = viewEvent.attachments,
                            position = viewEvent.position,
                            videoPlaybackPosition = exoPlayer.currentPosition,
                        )
                    )
                }
            }

            is RecipeStepViewEvent.OnRecipeDetailsReady -> {
                // The list is stored even when empty, but only a non-empty list is submitted to
                // the preloader.
                mutableState.update { it.copy(videoAttachments = viewEvent.videoAttachments) }

                val videos = viewEvent.videoAttachments
                if (videos.isNotEmpty()) {
                    preloadManager.submitMediaList(videos)
                }
            }
        }
    }

    /**
     * Releases the preloader first, then the shared player.
     */
    fun release() {
        preloadManager.release()
        exoPlayer.release()
    }
}
