/*
 * Builds a file name from the current local time, down to milliseconds, plus an optional
 * extension.
 */
package app.media2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimestampFileNamer {

    fun createFileName(fileExtension: String): String {
        return buildString {
            append(SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.ENGLISH).format(Date()))
            // A blank extension adds nothing; "JPG" and ".jpg" both end the name in ".jpg".
            if (fileExtension.isNotBlank()) {
                if (!fileExtension.startsWith(".")) {
                    append(".")
                }
                append(fileExtension.lowercase(Locale.getDefault()))
            }
        }
    }
}
