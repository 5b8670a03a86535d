/*
 * Draws the media chooser's bottom sheet content as a vertical column of icons, each passing its
 * click to a caller-supplied callback. The preview and camera icons always appear. The play-circle
 * and video-circle icons appear only in image-and-video mode.
 */
package chooser

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.torvera.android.entity.MediaChooserHostMode
import components.MediaChooserIcon
import icons.DrawableRes
import icons.MediaChooserIcons

/**
 * Every click callback defaults to an empty lambda, so an icon whose callback the caller omits
 * still renders but does nothing when tapped.
 */
@Composable
fun MediaChooserBottomSheetContent(
    mediaChooserHostMode: MediaChooserHostMode,
    modifier: Modifier = Modifier,
    onCameraIconClick: () -> Unit = {},
    onVideoCircleIconClick: () -> Unit = {},
    onPreviewIconClick: () -> Unit = {},
    onPlayCircleIconClick: () -> Unit = {}
) {

    Column(modifier = modifier) {
        // Only this icon gets a test tag, so UI tests can find the preview entry by
        // "add_image_media_item".
        MediaChooserIcon(
            image = MediaChooserIcons.preview,
            drawableIconResource = DrawableRes.preview,
            contentDescription = "Preview Icon",
            modifier = Modifier.testTag("add_image_media_item"),
            onClicked = onPreviewIconClick
        )

        MediaChooserIcon(
            image = MediaChooserIcons.camera,
            drawableIconResource = DrawableRes.camera,
            contentDescription = "Camera Icon",
            onClicked = onCameraIconClick
        )

        // Any other host mode skips both icons, leaving just preview and camera, in that order.
        if (mediaChooserHostMode == MediaChooserHostMode.IMAGE_AND_VIDEO_CHOOSER) {
            MediaChooserIcon(
                image = MediaChooserIcons.playCircle,
                drawableIconResource = DrawableRes.playCircle,
                contentDescription = "PlayCircle Icon",
                onClicked = onPlayCircleIconClick
            )
            MediaChooserIcon(
                image = MediaChooserIcons.videoCircle,
                drawableIconResource = DrawableRes.videoCircle,
                contentDescription = "VideoCircle Icon",
                onClicked = onVideoCircleIconClick
            )
        }
    }
}
