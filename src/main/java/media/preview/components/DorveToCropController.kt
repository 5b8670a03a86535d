package media.preview.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import crop.CropState
import ui.colors.c4_2
import s0.h_2
import app.mise.compose.AppTheme2

/**
 * Column of rotate and flip buttons on a translucent background; each button updates
 * the image crop held by [cropState].
 *
 * @param cropState State whose image crop is rotated or flipped by the buttons.
 * @param modifier Modifier applied to the outer Column.
 */
@Composable
fun DorveToCropController(
    cropState: CropState,
    modifier: Modifier = Modifier,
) {
    // The outer padding sits before clip and background, so it stays a transparent margin. The
    // 12.dp after them insets the buttons inside the clipped panel, and alpha 0.8 lets the image
    // behind show through.
    Column(
        modifier =
        modifier
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .clip(h_2.f())
            .background(
                color = AppTheme2.colors.backgroundColor.copy(alpha = 0.8f),
            ).padding(12.dp),
        verticalArrangement = Arrangement.g(),
        horizontalAlignment = Alignment.i(),
    ) {
        // Each click reads cropState when it fires, so a flip uses the rotation current at that
        // moment.
        c4_2.b(
            onClick = { onRotateLeftClick(cropState) },
            content = DorveToCropControllerSingletons.rotateLeftContent,
        )
        c4_2.b(
            onClick = { onRotateRightClick(cropState) },
            content = DorveToCropControllerSingletons.rotateRightContent,
        )
        c4_2.b(
            onClick = { onFlipHorizontalClick(cropState) },
            content = DorveToCropControllerSingletons.flipHorizontalContent,
        )
        c4_2.b(
            onClick = { onFlipVerticalClick(cropState) },
            content = DorveToCropControllerSingletons.flipVerticalContent,
        )
    }
}

private fun onRotateLeftClick(cropState: CropState) = cropState.rotateCropLeft()

private fun onRotateRightClick(cropState: CropState) = cropState.rotateCropRight()

private fun onFlipHorizontalClick(cropState: CropState) = cropState.flipHorizontalAware()

private fun onFlipVerticalClick(cropState: CropState) = cropState.flipVerticalAware()

/**
 * Normalizes a rotation angle in degrees to the `-179` to `180` range.
 *
 * @return Normalized angle in degrees.
 */
private fun Int.normalizeAngle(): Int {
    // Kotlin's % keeps the dividend's sign, so adding 360 before the second % maps negatives into
    // 0..359. For example, -90 becomes -90 + 360 = 270.
    val normalized = ((this % 360) + 360) % 360
    // Values above 180 shift down by 360, so 270 becomes -90, and -180 ends as 180.
    return if (normalized > 180) normalized - 360 else normalized
}

/**
 * Applies the horizontal flip action:
 *   - If the rotation divided by 90 is even, the image is mirrored horizontally.
 *   - Otherwise, the image is mirrored vertically.
 */
private fun CropState.flipHorizontalAware() =
    if ((imageCrop.rotation / 90) % 2 == 0) {
        flipHorizontal()
    } else {
        // At a quarter turn the on-screen horizontal axis is the image's vertical one.
        flipVertical()
    }

/**
 * Applies the vertical flip action:
 *   - If the rotation divided by 90 is even, the image is mirrored vertically.
 *   - Otherwise, the image is mirrored horizontally.
 */
private fun CropState.flipVerticalAware() {
    // Kotlin's % keeps the dividend's sign, so at -90 the test gives -1 % 2 == -1, which still
    // fails == 0. Among normalized angles, only 0 and 180 take the direct branch. An angle such as
    // 45 truncates to 0 and counts as even.
    if ((imageCrop.rotation / 90) % 2 == 0) {
        flipVertical()
    } else {
        // At a quarter turn the image's axes are swapped on screen, so the other axis is mirrored
        // to match what the user sees.
        flipHorizontal()
    }
}

/** Flips the image horizontally by negating the x of its offset. */
private fun CropState.flipHorizontal() {
    val imageOffset = imageCrop.offset
    // Negating twice restores the original offset, and an x of 0 is left unchanged.
    val newOffset = imageOffset.copy(x = imageOffset.x * -1)
    imageCrop = imageCrop.copy(offset = newOffset)
}

/** Flips the image vertically by negating the y of its offset. */
private fun CropState.flipVertical() {
    val imageOffset = imageCrop.offset
    val newOffset = imageOffset.copy(y = -1 * imageOffset.y)

    imageCrop = imageCrop.copy(offset = newOffset)
}

/**
 * Adds a clockwise 90° increment and normalizes the result.
 *
 * @return The normalized angle in the range `-179..180`.
 */
private fun Int.nextClockwiseAngle(): Int = (this + 90).normalizeAngle()

/**
 * Adds a counterclockwise 90° increment and normalizes the result.
 *
 * @return The normalized angle in the range `-179..180`.
 */
private fun Int.nextCounterclockwiseAngle(): Int = (this - 90).normalizeAngle()

/**
 * Rotates the crop state counterclockwise by 90 degrees.
 *
 * @see rotateCropRight for the opposite rotation.
 */
private fun CropState.rotateCropLeft() {
    // Example: 0 becomes -90, -90 becomes -180 and then 180, and 180 becomes 90. Four calls return
    // to the start.
    imageCrop = imageCrop.copy(rotation = imageCrop.rotation.nextCounterclockwiseAngle())
}

/**
 * Rotates the crop state clockwise by 90 degrees.
 *
 * @see rotateCropLeft for the opposite rotation.
 */
private fun CropState.rotateCropRight() {
    // Example: 90 becomes 180, and 180 becomes 270 and then -90.
    imageCrop = imageCrop.copy(rotation = imageCrop.rotation.nextClockwiseAngle())
}
