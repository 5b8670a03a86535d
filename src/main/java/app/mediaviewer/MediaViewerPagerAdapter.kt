/*
 * Supplies ViewPager2 with one fragment per attachment: images get an image viewer page and videos
 * get a video viewer page. The fragments belong to the host's child fragment manager and follow
 * its view lifecycle. Only the page at the initial position is told that it is the initial one,
 * while every video page receives the same initial playback position.
 */
package app.mediaviewer

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.imageviewer.ImageViewerFragment
import com.torvera.android.entity.Image
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Video
import com.torvera.android.ui.views.media.viewer.videoviewer.VideoViewerFragment

class MediaViewerPagerAdapter(
    fragment: Fragment,
    private val mediaAttachments: Array<MediaAttachment>,
    private val initialPosition: Int,
    private val initialVideoPlaybackPosition: Long,
    private val isPreviewViewer: Boolean,
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    override fun createFragment(position: Int): Fragment =
        when (val media = mediaAttachments[position]) {
            is Image -> ImageViewerFragment.newInstance(media)
            is Video -> VideoViewerFragment.newInstance(
                media,
                initialVideoPlaybackPosition,
                position == initialPosition,
                isPreviewViewer
            )
            else -> throw IllegalStateException("MediaAdapter doesn't support attachments with type ${media::class.java.name}")
        }

    override fun getItemCount(): Int = mediaAttachments.size
}
