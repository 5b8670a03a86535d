/*
 * Creates a MediaStore entry for a media type and fills it from an optional source file. The
 * metadata goes into ContentValues, and the resolver inserts a pending row into the type's
 * collection. The file's bytes are then streamed into that row with Okio. A second update clears
 * the pending flag before the content URI is returned as a java.net.URI.
 */
package com.torvera.android.coreandroid.files

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import app.media2.MediaType
import app.media2.TimestampFileNamer
import okio.buffer
import okio.sink
import okio.source
import resources.R
import app.media.toJavaUri
import java.io.File
import java.io.IOException
import java.net.URI

class ScopedStorageFileCreator(private val context: Context) : FileCreator {

    private fun buildRelativePath(fileExtension: MediaType): String {
        // The path ends with a separator, giving "<type directory>/<media folder name>/".
        return "${fileExtension.directory}${File.separator}${context.getString(R.string.media_folder_name)}${File.separator}"
    }

    @Throws(IOException::class)
    override fun createMediaFileUri(mediaFileExtension: MediaType, sourceFile: File?): URI {
        val now = System.currentTimeMillis()
        // The entry stays pending until its content has been written.
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, TimestampFileNamer.createFileName(mediaFileExtension.name))
            put(MediaStore.MediaColumns.MIME_TYPE, mediaFileExtension.mimeType)
            // MediaStore dates are in seconds, so 12_345 ms becomes 12.
            put(MediaStore.MediaColumns.DATE_ADDED, now / 1000)
            put(MediaStore.MediaColumns.DATE_MODIFIED, now / 1000)
            put(MediaStore.MediaColumns.RELATIVE_PATH, buildRelativePath(mediaFileExtension))
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val resolver = context.contentResolver
        val collectionUri = mediaFileExtension.collectionUri
        // A null insert result throws MediaFileInsertException, an IllegalStateException that the
        // @Throws list does not name.
        val insertedFileUri = resolver.insert(collectionUri, values) ?: throw MediaFileInsertException()

        // If the stream is null, or the source file is null or missing, nothing is written, and
        // the empty entry is still published.
        context.contentResolver.openOutputStream(insertedFileUri, "w")?.use { outputStream ->
            if (sourceFile != null && sourceFile.exists()) {
                val bufferedSink = outputStream.sink().buffer()
                sourceFile.source().use { source -> bufferedSink.writeAll(source) }
                // Closing the buffered sink flushes its remaining bytes before use closes the
                // output stream.
                bufferedSink.close()
            }
        }

        // Clearing the values first means the update changes only IS_PENDING.
        values.clear()
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        context.contentResolver.update(insertedFileUri, values, null, null)

        return insertedFileUri.toJavaUri() ?: throw FileCreator.MediaFileUriException()
    }

    class MediaFileInsertException : IllegalStateException("Unable to insert a media file under given URI")
}
