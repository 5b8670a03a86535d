/*
 * Creates a timestamp-named file in an app-named folder under the public external directory for
 * the media type. It can fill the file with a source file's bytes and returns a file-provider URI.
 * createMediaFileUri runs createFile, then copyFile, then the provider lookup and the media scan.
 */
package com.torvera.android.coreandroid.files

import android.content.Context
import android.os.Environment
import app.media.toJavaUri
import fileprovider.AppFileProvider
import java.io.File
import java.io.FileOutputStream
import java.net.URI
import app.media2.MediaType
import app.media2.TimestampFileNamer
import media.MediaScannerHelper
import okio.buffer
import okio.sink
import okio.source
import resources.R

internal class LegacyFileCreator(
    private val context: Context,
    private val torveraFileProvider: AppFileProvider,
    private val mediaScannerHelper: MediaScannerHelper
) : FileCreator {

    private fun copyFile(outputFile: File, inputFile: File) {
        FileOutputStream(outputFile).use { fileOutputStream ->
            val bufferedSink = fileOutputStream.sink().buffer()
            inputFile.source().use { source ->
                bufferedSink.writeAll(source)
            }
            // Closing the sink flushes its buffer into the stream; use alone closes only the raw
            // stream and would drop any bytes still buffered.
            bufferedSink.close()
        }
    }

    private fun createFile(fileExtension: MediaType): File {
        val fileName = TimestampFileNamer.createFileName(fileExtension.name)

        val file = File(getDirectory(fileExtension), fileName)
        // A leftover file with the same name is removed, so the new file starts empty.
        if (file.isFile) {
            file.delete()
        }

        // The boolean result is not checked here; createMediaFileUri checks isFile instead.
        file.createNewFile()

        return file
    }

    private fun getDirectory(fileExtension: MediaType): File {
        val environmentType = fileExtension.directory

        val directory = Environment.getExternalStoragePublicDirectory(environmentType)

        val torveraDirectory = File(directory, context.getString(R.string.media_directory_name))
        torveraDirectory.mkdirs()

        return torveraDirectory
    }

    override fun createMediaFileUri(mediaFileExtension: MediaType, sourceFile: File?): URI {
        val outputFile = createFile(mediaFileExtension)

        if (!outputFile.isFile) {
            throw MediaFileCreateException()
        }

        // With a null source, the returned URI points to an empty file.
        sourceFile?.let { copyFile(outputFile, it) }

        // The scan runs only when both the provider URI and its Java conversion are non-null; if
        // either is null, MediaFileUriException is thrown.
        return torveraFileProvider.getUri(outputFile)
            ?.let { uri -> uri.toJavaUri()?.also { mediaScannerHelper.scanFile(uri) } }
            ?: throw FileCreator.MediaFileUriException()
    }

    class MediaFileCreateException : IllegalStateException("Unable to create a destination file")
}
