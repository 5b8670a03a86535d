// Stand-in for the maker's cropping library (com.torvera.imageeditor, not in the tree nor served): the members the
// older square-crop editor (media/editor/ImageEditorFragment) calls. It shows the picture, turns it by rotatedDegrees
// and saves the largest centred region of the set aspect ratio of the turned picture as a JPEG to the given uri.
package com.torvera.imageeditor.imageeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.concurrent.thread

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** The outcome of [saveCroppedImageAsync]: the uri written, or none on a failure. */
    class CropResult(val uri: Uri?, val error: Exception?) {
        val isSuccessful: Boolean get() = error == null
    }

    fun interface OnCropImageCompleteListener {
        fun onCropImageComplete(view: CropImageView, result: CropResult)
    }

    private val main = Handler(Looper.getMainLooper())
    private var source: Bitmap? = null
    private var aspectX = 1
    private var aspectY = 1
    private var listener: OnCropImageCompleteListener? = null

    var rotatedDegrees: Int = 0
        set(value) {
            field = value
            source?.let { setImageBitmap(turned(it)) }
        }

    fun setImageUriAsync(uri: Uri) {
        thread {
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            main.post { source = bitmap; bitmap?.let { setImageBitmap(turned(it)) } }
        }
    }

    fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) {
        aspectX = aspectRatioX
        aspectY = aspectRatioY
    }

    fun setOnCropImageCompleteListener(listener: OnCropImageCompleteListener?) {
        this.listener = listener
    }

    fun saveCroppedImageAsync(saveUri: Uri?) {
        val bitmap = source
        thread {
            val result = try {
                requireNotNull(saveUri) { "no file to save the crop into" }
                val picture = turned(requireNotNull(bitmap) { "no picture" })
                val width = minOf(picture.width, picture.height * aspectX / aspectY)
                val height = width * aspectY / aspectX
                val crop = Bitmap.createBitmap(picture, (picture.width - width) / 2, (picture.height - height) / 2, width, height)
                context.contentResolver.openOutputStream(saveUri)!!.use { crop.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                CropResult(saveUri, null)
            } catch (e: Exception) {
                CropResult(null, e)
            }
            main.post { listener?.onCropImageComplete(this, result) }
        }
    }

    private fun turned(bitmap: Bitmap): Bitmap =
        if (rotatedDegrees % 360 == 0) bitmap
        else Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { setRotate(rotatedDegrees.toFloat()) }, true)
}
