/*
 * Builds a Coil transformation that crops a bitmap to a fixed target size around a focus point.
 * The input is scaled so it covers the target, multiplied by the focus zoom, and then a
 * target-sized window centred on the relative focus point is cut out and clamped inside the scaled
 * bitmap.
 */
package app.coil

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import coil3.transform.Transformation
import com.torvera.android.entity.Image

internal fun createFocusTransformation(focusOption: Image.FocusOption, targetSize: Size) = object : Transformation() {
    // Every input that changes the output is part of the key, so results for different focus
    // options or target sizes are cached separately.
    override val cacheKey: String
        get() = "FocusOptionTransformation_" +
            "${focusOption.relativeCenterPointX}_" +
            "${focusOption.relativeCenterPointY}_" +
            "${focusOption.zoomRatio}_" +
            "${targetSize.width}_" +
            "${targetSize.height}"

    override suspend fun transform(
        input: Bitmap,
        size: coil3.size.Size
    ): Bitmap {
        val zoomRatio = focusOption.zoomRatio

        val inputSize = Size(input.width.toFloat(), input.height.toFloat())

        // Scale the input so it covers the target size, then apply the focus zoom on top
        val outputSize = inputSize * (zoomRatio * ContentScale.Crop.computeScaleFactor(inputSize, targetSize).scaleX)

        val bitmap = Bitmap.createScaledBitmap(
            /* src = */ input,
            /* dstWidth = */ outputSize.width.toInt(),
            /* dstHeight = */ outputSize.height.toInt(),
            /* filter = */ false
        )
        // For a 1000x500 input, a 400x400 target and zoom 1, the scale is 0.8 and the output is
        // 800x400. Focus 0.5,0.5 gives left 400-200=200 (range 0..400) and top 200-200=0 (range
        // 0..0), so the crop is 400x400 at (200,0). The crop size is capped at the bitmap size.
        return Bitmap.createBitmap(
            bitmap,

            ((outputSize.width * focusOption.relativeCenterPointX) - 0.5f * targetSize.width).coerceIn(
                0f,
                (bitmap.width - targetSize.width).coerceAtLeast(0f)
            ).toInt(),
            ((outputSize.height * focusOption.relativeCenterPointY) - 0.5f * targetSize.height).coerceIn(
                0f,
                (bitmap.height - targetSize.height).coerceAtLeast(0f)
            ).toInt(),

            targetSize.width.toInt().coerceAtMost(bitmap.width),
            targetSize.height.toInt().coerceAtMost(bitmap.height),
        )
    }
}
