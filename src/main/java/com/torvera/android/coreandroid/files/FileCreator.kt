/*
 * Declares how callers get a java.net.URI for a new media file, optionally filled from a source
 * file, and the exception thrown when no URI results.
 */
package com.torvera.android.coreandroid.files

import app.media2.MediaType
import java.io.File
import java.io.IOException
import java.net.URI

interface FileCreator {

    @Throws(IllegalStateException::class, IOException::class)
    fun createMediaFileUri(mediaFileExtension: MediaType, sourceFile: File?): URI

    class MediaFileUriException : IllegalStateException("Unable to create URI from a given file")
}
