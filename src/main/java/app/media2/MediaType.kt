/*
 * Maps each supported media format to its MIME type, its standard public directory and its
 * MediaStore collection URI on the primary external volume. JPG and PNG share the images
 * collection and the Pictures directory, while MP4 uses the video collection and Movies.
 */
package app.media2

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

enum class MediaType {
    JPG {
        override val mimeType: String
            get() = "image/jpeg"
        override val directory: String
            get() = Environment.DIRECTORY_PICTURES
        override val collectionUri: Uri
            get() = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    },
    PNG {
        override val mimeType: String
            get() = "image/png"
        override val directory: String
            get() = Environment.DIRECTORY_PICTURES
        override val collectionUri: Uri
            get() = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    },
    MP4 {
        override val mimeType: String
            get() = "video/mp4"
        override val directory: String
            get() = Environment.DIRECTORY_MOVIES
        override val collectionUri: Uri
            get() = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    };

    /**
     * Each constant overrides all three properties as getters, so the collection URI is computed
     * again on every read.
     */
    abstract val mimeType: String
    abstract val directory: String
    abstract val collectionUri: Uri
}
