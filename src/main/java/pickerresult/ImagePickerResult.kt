package pickerresult

import android.net.Uri
import android.os.Bundle
import androidx.core.os.BundleCompat
import java.net.URI

/**
 * The image the media chooser hands back ("Request.Image.SingleSelected"): the picked image and the
 * step attachment it replaces, if any.
 */
data class ImagePickerResult(val uri: URI, val stepId: String?) {
    companion object {
        fun fromBundle(bundle: Bundle): ImagePickerResult {
            val uri = BundleCompat.getParcelable(bundle, "Arguments.UriKey", Uri::class.java)
                ?: throw IllegalArgumentException("Argument \"Arguments.UriKey\" is missing")
            return ImagePickerResult(URI(uri.toString()), bundle.getString("Arguments.AttachmentId"))
        }
    }
}
