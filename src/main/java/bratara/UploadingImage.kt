/*
 * Pairs an image with a flag marking whether it is still uploading.
 */
package bratara

import com.torvera.android.entity.Image

data class UploadingImage(
    val image: Image,
    val isUploading: Boolean
)
