/*
 * Pairs a picked image's original Uri with an optional cropped Uri.
 */
package media.preview.components

import android.net.Uri

data class SelectedImageUri(
    val original: Uri,
    val cropped: Uri?,
)
