/*
 * Builds the multipart form body for uploading a video given as a Uri string, handling only the
 * content and file schemes. It works out the MIME type, a display name and a request body from the
 * scheme, and any other scheme or an unknown MIME type makes it throw. A content Uri body opens
 * nothing when it is created: the ContentResolver is queried only when OkHttp asks for the length
 * or writes the body. A file Uri body wraps the file directly.
 */
package app.repository.video

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.torvera.android.entity.merbow.MerbowSignature
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.BufferedSink
import okio.source

class UploadRequestFactory(private val context: Context) {

    /**
     * Builds a multipart form body for uploading the video at [videoUriString] (a content:// or file:// Uri),
     * adding the Content-Type and the Merbow signature fields as form fields.
     */
    fun createUploadRequest(videoUriString: String, merbowSignature: MerbowSignature): MultipartBody {
        val videoUri = Uri.parse(videoUriString)

        // The MIME type is required, so a missing type throws here, before any name or body work
        // is done.
        val mimeType = when (videoUri.scheme) {
            "content" -> context.contentResolver.getType(videoUri)
            "file" -> {
                // For a path ending in clip.mp4 this yields "mp4", which is then looked up in the
                // platform's extension table.
                val extension = MimeTypeMap.getFileExtensionFromUrl(videoUri.toString())
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            }
            else -> null
        } ?: throw IllegalStateException("Unable to get mime type for $videoUri")

        val displayName = when (videoUri.scheme) {
            "content" -> {
                // Both a null cursor and an empty cursor give null here, so the default file name
                // is used.
                context.contentResolver.query(videoUri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                    val columnIndex = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                    if (it.moveToFirst()) it.getString(columnIndex) else null
                }
            }
            "file" -> File(videoUri.path ?: "").name
            else -> null
        } ?: "step_video_upload.mp4"

        // A content body is streamed on demand rather than read up front, so very large videos are
        // not held in memory.
        val requestBody = when (videoUri.scheme) {
            "content" -> object : RequestBody() {
                override fun contentLength(): Long {
                    // A new descriptor is opened for each length query and closed by use once
                    // statSize is read.
                    val fd = context.contentResolver.openFileDescriptor(videoUri, "r")
                        ?: throw IllegalStateException("Unable to open FileDescriptor")
                    return fd.use { it.statSize }
                }

                override fun contentType() = mimeType.toMediaTypeOrNull()
                override fun writeTo(sink: BufferedSink) {
                    // Each write opens a fresh stream, so a repeated write starts again from the
                    // beginning of the video.
                    context.contentResolver.openInputStream(videoUri)?.use { input ->
                        sink.writeAll(input.source())
                    } ?: throw IllegalStateException("Unable to open InputStream for $videoUri")
                }
            }

            "file" -> {
                // A file Uri with no path is rejected here, even though the display name step
                // above fell back to an empty path.
                val filePath = videoUri.path ?: throw IllegalArgumentException("Invalid file Uri: $videoUri")
                val file = File(filePath)
                file.asRequestBody(mimeType.toMediaTypeOrNull())
            }

            else -> throw IllegalStateException("Unsupported URI scheme: ${videoUri.scheme}")
        }

        // Parts are added in order: the Content-Type field, then every signature field, then the
        // file part last.
        return with(MultipartBody.Builder()) {
            setType(MultipartBody.FORM)
            addFormDataPart("Content-Type", mimeType)
            merbowSignature.fields.forEach { (key, value) ->
                addFormDataPart(key, value)
            }
            addFormDataPart(name = "file", filename = displayName, body = requestBody)
            build()
        }
    }
}
