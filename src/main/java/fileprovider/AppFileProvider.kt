package fileprovider

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Hands out content URIs for the app's files through the FileProvider registered under
 * "<package name>.fileprovider"; a file outside its shared paths gives null.
 */
class AppFileProvider(private val context: Context) {

    fun getUri(file: File): Uri? {
        return try {
            FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
