/*
 * One-shot request to open the media viewer at a position, carrying the current video playback
 * offset.
 */
package app.recipe.media

import com.torvera.android.entity.MediaAttachment

sealed class MediaViewerNavigation {
    data class NavigateToMediaViewer(
        val attachments: List<MediaAttachment>,
        val position: Int,
        val videoPlaybackPosition: Long,
    ) : MediaViewerNavigation()
}
