/*
 * Shows one recipe step's video as a 4:3 rounded tile that switches between a cropped thumbnail
 * with a play icon and a live player view. The choice rests on a single flag taken from the shared
 * playback state: the player appears only while that state is playing this very video. When the
 * player view is created it is handed out through onItemReadyToPlayVideo, so whoever owns playback
 * can attach a player to it. A click anywhere on the tile reports the video as a media attachment,
 * whether or not it is playing.
 */
package recipe.components

import android.view.LayoutInflater
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.coil.recipeImageTransform
import app.recipe.media.PlaybackState
import coil3.compose.AsyncImage
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Video
import com.torvera.android.ui.views.R

@Composable
fun RecipeStepsItemAutoplayVideoContent(
    video: Video,
    videoPlayerState: PlaybackState,
    onMediaClicked: (attachment: MediaAttachment) -> Unit,
    onItemReadyToPlayVideo: (PlayerView) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on videoPlayerState and video, so the flag is recomputed when either of them changes.
    // The player shows only while this step's own video is the one playing.
    val isPlayerShown by remember(videoPlayerState, video) {
        // The flag is true only when the state is InPlaying and its current video equals this
        // item's video; for any other state, or another step's video, the thumbnail is shown.
        mutableStateOf(videoPlayerState is PlaybackState.InPlaying && videoPlayerState.currentVideo() == video)
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(4f / 3f)
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                // The click is reported in both modes, playing or not.
                onMediaClicked(video)
            },
        contentAlignment = Alignment.Center,
    ) {
        if (isPlayerShown) {
            // The factory runs when the flag turns true and the view enters composition, and the
            // view is dropped once the flag turns false. Leaving the player controls off and using
            // zoom resize make the video fill the tile the way the cropped thumbnail does.
            AndroidView(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.Black),
                factory = { context ->
                    val fragmentView =
                        LayoutInflater.from(context).inflate(R.layout.view_video_player, null, false) as PlayerView
                    fragmentView.setEnableComposeSurfaceSyncWorkaround(true)
                    onItemReadyToPlayVideo(fragmentView)
                    fragmentView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    fragmentView.useController = false
                    fragmentView
                },
            )
        }

        // The thumbnail is declared after the player, so it draws on top of it. When playback
        // starts it stays fully visible for 600 ms and then fades, which covers the player while
        // it starts. When playback stops it appears at once, with no enter animation.
        AnimatedVisibility(
            visible = !isPlayerShown,
            enter = EnterTransition.None,
            exit = fadeOut(animationSpec = tween(delayMillis = 600)),
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The thumbnail is loaded from the video's source URL and cropped to fill the 4:3
                // box.
                AsyncImage(
                    model = video.sourceUrl,
                    contentDescription = "Video thumbnail",
                    modifier = Modifier.fillMaxSize(),
                    transform = recipeImageTransform(),
                    contentScale = ContentScale.Crop,
                )

                // Color.Unspecified leaves the drawable's own colours untouched.
                Icon(
                    painter = painterResource(R.drawable.ic_play_button),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    tint = Color.Unspecified,
                )
            }
        }
    }
}
