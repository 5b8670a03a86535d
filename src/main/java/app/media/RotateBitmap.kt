/*
 * Adds a Coil transformation that rotates each loaded bitmap by the given number of degrees. The
 * public rotateBitmap delegates to the private rotateImage, which registers the transformation on
 * the builder.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.Matrix
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.size.Size
import coil3.transform.Transformation

fun ImageRequest.Builder.rotateBitmap(rotation: Float): ImageRequest.Builder {

    return rotateImage(rotation)

}

private fun ImageRequest.Builder.rotateImage(rotation: Float): ImageRequest.Builder {

    return transformations(
        object : Transformation() {

            // The angle is part of the key, so cached results for different rotations stay apart.
            // For example, 90.0 gives "RotateBitmap_90.0".
            override val cacheKey: String = "RotateBitmap_$rotation"

            override suspend fun transform(input: Bitmap, size: Size): Bitmap {
                val matrix = Matrix()
                matrix.postRotate(rotation)
                // Uses the full source area. The filter flag smooths pixels when the angle isn't a
                // multiple of 90.
                val bitmapNew = Bitmap.createBitmap(input, 0, 0, input.width, input.height, matrix, true)
                return bitmapNew
            }
        }
    )
}
