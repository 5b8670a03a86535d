/*
 * Models the result of looking up a MediaStore image row: either a missing marker, or the row's
 * content URI, relative path and date-added value. The companion supplies the query projection and
 * builds FileData from a cursor positioned on a row.
 */
package app.screenshot

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

sealed class MediaFileResult {
  object MissingFile : MediaFileResult()

  data class FileData(
    val uri: Uri,
    val path: String,
    val addedTimestamp: Long
  ) : MediaFileResult() {
    companion object {
      private val PROJECTION = mutableListOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.RELATIVE_PATH
      ).toTypedArray()

      fun getProjection() = PROJECTION

      /**
       * Returns null when any of the three columns is SQL NULL, so the cursor should come from a
       * query that uses getProjection.
       */
      fun fromCursor(cursor: Cursor): FileData? {
        val idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
        val id = if (!cursor.isNull(idIndex)) cursor.getLong(idIndex) else null
        val dateAddedIndex =
          cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)
        val dateAdded =
          if (!cursor.isNull(dateAddedIndex)) cursor.getLong(dateAddedIndex) else null
        val relativePathIndex =
          cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
        val relativePath = if (!cursor.isNull(relativePathIndex)) {
          cursor.getString(relativePathIndex)
        } else {
          null
        }
        // The URI is rebuilt from the external images collection and the row ID; for example, ID
        // 42 gives that collection URI with /42 appended.
        val uri =
          id?.let {
            ContentUris.withAppendedId(
              MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it
            )
          }
        return if (uri != null && dateAdded != null && relativePath != null) {
          FileData(uri, relativePath, dateAdded)
        } else {
          null
        }
      }
    }
  }
}
