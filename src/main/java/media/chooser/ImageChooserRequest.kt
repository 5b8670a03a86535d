/*
 * Holds a request code and optional image Uri; toString labels it ImageChooserRequestData.
 */
package media.chooser

import android.net.Uri

data class ImageChooserRequest(
    val requestCode: Int,
    val uri: Uri?
) {

    override fun toString(): String {
        return "ImageChooserRequestData(requestCode=$requestCode, uri=$uri)"
    }
}
