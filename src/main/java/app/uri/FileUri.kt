/*
 * Converts a file-scheme Uri to a File, throwing IllegalArgumentException otherwise.
 */
package app.uri

import android.net.Uri
import java.io.File

public fun Uri.toFile(): File {
    require(scheme == "file") { "Uri lacks 'file' scheme: $this" }
    return File(requireNotNull(path) { "Uri path is null: $this" })
}
