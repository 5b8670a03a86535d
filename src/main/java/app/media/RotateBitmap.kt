package app.media

import android.graphics.Bitmap
import android.graphics.Matrix
import sb.f_2
import sb.h_2
import tb.g_2
import vb.c_2

fun f_2.a_2.rotateBitmap(rotation: Float): f_2.a_2 {

    return rotateImage(rotation)

}

private fun f_2.a_2.rotateImage(rotation: Float): f_2.a_2 {

    return h_2.i(
        this,
        object : c_2 {

            // Each angle gets its own identifier, e.g. 90f gives "RotateBitmap_90.0".
            override fun a(): String = "RotateBitmap_$rotation"

            override suspend fun b(input: Bitmap, size: g_2): Bitmap {
                val matrix = Matrix()
                matrix.postRotate(rotation)
                // The output is a new bitmap sized to the rotated bounds; filtering smooths
                // non-right angles.
                val bitmapNew = Bitmap.createBitmap(input, 0, 0, input.width, input.height, matrix, true)
                return bitmapNew
            }
        }
    )
}
