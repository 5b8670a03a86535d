/*
 * An image picker contract that allows up to ten selections and restricts the offered media to a
 * fixed list of image formats.
 */
package app.garsafen

import android.content.Context
import android.content.Intent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class ImagePickerContract : ActivityResultContracts.PickMultipleVisualMedia(10) {
    // Restricts the picker to these image formats
    private val imageMimeTypes =
        listOf("image/jpeg", "image/png", "image/webp", "image/heic", "image/heif")

    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
        return super.createIntent(context, input).apply {
            // Adds the MIME type list to the intent built by the base contract, so the media-type
            // filter from the request still applies on top of it.
            putExtra(Intent.EXTRA_MIME_TYPES, imageMimeTypes.toTypedArray())
        }
    }
}
