package media

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Asks the system's media scanner to index a newly written file, so that it shows in galleries.
 */
class MediaScannerHelper(private val context: Context) {

    @Suppress("DEPRECATION")
    fun scanFile(uri: Uri) {
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
    }
}
