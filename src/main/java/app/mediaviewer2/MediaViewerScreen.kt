/*
 * Shows a horizontally paged viewer over image and video attachments, with a top bar that fades in
 * and out above the pager. Two remembered boolean states drive it. Immersive mode is flipped by
 * tapping an image, cleared whenever the current page changes, and reported to the caller through
 * onSetImmersiveMode. The other state holds the mute setting, which every video page and the top
 * bar both read and change. Small private helpers read, write and toggle these states.
 */
package app.mediaviewer2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.mise.compose.AppTheme2
import com.torvera.android.entity.Image
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Video
import components.ImageViewerScreen
import components.MediaViewerTopAppBar
import components.VideoViewerScreen

@Composable
fun MediaViewerScreen(
    mediaAttachments: List<MediaAttachment>,
    initialPage: Int,
    onDraggableChanged: (Boolean) -> Unit,
    onSetImmersiveMode: (Boolean) -> Unit,
    onClickBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The page count lambda reads mediaAttachments.size, so the pager's page count follows the
    // list's length.
    val pagerState = rememberPagerState(initialPage) { mediaAttachments.size }
    val immersiveMode = remember { mutableStateOf(false) }
    // A single mute flag shared by every video page and the top bar's mute button, so a video
    // muted on one page stays muted when paging to another.
    val controlsVisible: MutableState<Boolean> = remember { mutableStateOf(value = false) }

    // The effect is keyed on the flag's current value, so it runs again and reports the new value
    // each time the flag changes, including once with false on first composition.
    LaunchedEffect(getImmersiveMode(immersiveMode)) {
        onSetImmersiveMode(getImmersiveMode(immersiveMode))
    }

    // Leaving a page always brings the controls back and re-enables dragging
    LaunchedEffect(pagerState.currentPage) {
        setImmersiveMode(immersiveMode, false)
        onDraggableChanged(true)
    }

    Box(modifier = modifier.background(AppTheme2.colors.background)) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            if (mediaAttachments[page] is Image) {
                val image = mediaAttachments[page] as Image
                // Only the current page gets isDraggable = true; neighbouring pages that the pager
                // composes get false.
                ImageViewerScreen(
                    image = image,
                    isDraggable = pagerState.currentPage == page,
                    onDraggableChanged = onDraggableChanged,
                    onClickImage = { toggleImmersiveMode(immersiveMode) },
                    modifier = Modifier.fillMaxSize()
                )
            } else if (mediaAttachments[page] is Video) {
                val video = mediaAttachments[page] as Video
                // Video pages get the shared flag as isMuted and write back whatever value the
                // video screen reports.
                VideoViewerScreen(
                    video = video,
                    isMuted = getControlsVisible(controlsVisible),
                    onChangedMuteMode = { updateControlsVisible(controlsVisible, it) },
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                error("MediaAdapter doesn't support attachments with type ${mediaAttachments[page]::class.java.name}")
            }
        }
        // Visibility is the inverse of immersive mode, so one image tap fades the bar out and a
        // second tap fades it back.
        AnimatedVisibility(
            visible = !getImmersiveMode(immersiveMode),
            modifier = Modifier.align(Alignment.TopCenter),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // With an empty list, currentPage is 0 and getOrNull returns null, so no bar is drawn
            // instead of indexing out of range.
            mediaAttachments.getOrNull(pagerState.currentPage)?.let { attachment ->
                MediaViewerTopAppBar(
                    modifier = Modifier.fillMaxWidth(),
                    attachment = attachment,
                    isMuted = getControlsVisible(controlsVisible),
                    onNavigationIconClicked = onClickBack,
                    onMuteIconClicked = { toggleControlsVisible(controlsVisible) }
                )
            }
        }
    }
}

private fun getImmersiveMode(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setImmersiveMode(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getControlsVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setControlsVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * The state is read and then written, so taps alternate false, true, false.
 */
private fun toggleImmersiveMode(state: MutableState<Boolean>) {
    setImmersiveMode(state, !getImmersiveMode(state))
}

/**
 * This sets the flag rather than flipping it, so the video screen's reported value replaces the
 * stored one.
 */
private fun updateControlsVisible(state: MutableState<Boolean>, value: Boolean) {
    setControlsVisible(state, value)
}

/**
 * Flipping here changes the value every video page reads as isMuted on its next recomposition.
 */
private fun toggleControlsVisible(state: MutableState<Boolean>) {
    setControlsVisible(state, !getControlsVisible(state))
}
