/*
 * Carries the media viewer's navigation arguments: the attachments, the selected index, a video
 * playback position and a preview flag. toBundle writes each one under a fixed string key and
 * fromBundle reads them back, so the keys in both methods must match. Only mediaAttachments is
 * required; the others fall back to 0, 0L and false when they are absent.
 */
package app.mediaviewer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.MediaAttachment

data class MediaViewerFragmentArgs(
    val mediaAttachments: Array<MediaAttachment>,
    val position: Int = 0,
    val videoPlaybackPosition: Long = 0L,
    val isPreviewViewer: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The cast assumes that each MediaAttachment is Parcelable.
        result.putParcelableArray("mediaAttachments", this.mediaAttachments as Array<out Parcelable>)
        result.putInt("position", this.position)
        result.putLong("videoPlaybackPosition", this.videoPlaybackPosition)
        result.putBoolean("isPreviewViewer", this.isPreviewViewer)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MediaViewerFragmentArgs {
            var __position: Int
            // The class loader is set before reading so that the Parcelable attachments can be
            // unmarshalled into their own classes.
            bundle.setClassLoader(MediaViewerFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("mediaAttachments")) {
                val __mediaAttachments =
                    bundle.getParcelableArray("mediaAttachments")?.map { it as MediaAttachment }?.toTypedArray()
                // A key that is present with a null value is rejected just like a missing key, but
                // with a different message.
                if (__mediaAttachments != null) {
                    __position = if (bundle.containsKey("position")) {
                        bundle.getInt("position")
                    } else {
                        0
                    }
                    val __videoPlaybackPosition = if (bundle.containsKey("videoPlaybackPosition")) {
                        bundle.getLong("videoPlaybackPosition")
                    } else {
                        0L
                    }
                    val __isPreviewViewer = if (bundle.containsKey("isPreviewViewer")) {
                        bundle.getBoolean("isPreviewViewer")
                    } else {
                        false
                    }
                    return MediaViewerFragmentArgs(__mediaAttachments, __position, __videoPlaybackPosition, __isPreviewViewer)
                } else {
                    throw IllegalArgumentException("Argument \"mediaAttachments\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mediaAttachments\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
