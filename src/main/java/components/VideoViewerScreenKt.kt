/*
 * Plays one video through a Media3 player that lasts only as long as the video argument stays the
 * same. For each new video, the player loads coverUrl, seeks to position zero, and reports a
 * starting mute state upward through onChangedMuteMode, based on the saved audio mode. The caller
 * then passes that state back in as isMuted. Each isMuted value sets the player volume and saves
 * SOUND_OFF or SOUND_ON in the audio settings.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.mediaviewer.AudioMode
import com.torvera.android.entity.Video
import org.koin.androidx.compose.koinViewModel

/**
 * Plays the given video in a [PlayerView].
 *
 * @param video A target video entity.
 * @param audioSettings audio settings for video player such as volume.
 */
@Composable
internal fun VideoViewerScreen(
    video: Video,
    isMuted: Boolean,
    onChangedMuteMode: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    audioSettings: AudioSettingsViewModel = koinViewModel(key = video.id),
) {
    val context = LocalContext.current
    // Built once per video and kept across recompositions; the effect below releases it.
    val player = remember(video) {
        ExoPlayer.Builder(context)
            .setHandleAudioBecomingNoisy(true)
            .build()
    }
    DisposableEffect(video) {
        player.setMediaItem(MediaItem.fromUri(video.coverUrl))
        player.prepare()
        player.seekTo(0)
        // In STANDARD mode, a video whose isReady is false starts muted and a ready video starts
        // unmuted.
        when (audioSettings.volumeMode) {
            AudioMode.STANDARD -> onChangedMuteMode(!video.isReady)
            AudioMode.SOUND_OFF -> onChangedMuteMode(true)
            AudioMode.SOUND_ON -> onChangedMuteMode(false)
        }
        PlayerReleaser(player)
    }
    LaunchedEffect(isMuted, player) {
        player.volume = if (isMuted) 0f else 1f
        // This also runs on first composition, so the first isMuted value replaces a STANDARD mode
        // with an explicit one.
        audioSettings.volumeMode = if (isMuted) AudioMode.SOUND_OFF else AudioMode.SOUND_ON
    }
    Box(modifier = modifier) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { PlayerView(it).also { view -> view.player = player } },
            update = { view -> view.player = player }
        )
    }
}
