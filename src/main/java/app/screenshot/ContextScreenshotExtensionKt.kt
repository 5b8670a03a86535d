/*
 * Turns MediaStore image change notifications into a flow of screenshot URIs. A callbackFlow
 * registers ContentChangeObserver on the external images collection and its descendants, and
 * unregisters it when collection stops. Each change then passes a URI-shape filter, drops
 * consecutive repeats, waits, is looked up in MediaStore, and finally passes a path-keyword and
 * recency test.
 */
package app.screenshot

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.screenshot.MediaFileResult.FileData
import app.screenshot.MediaFileResult.MissingFile
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Emits the content URI of each row judged a new screenshot, or Uri.EMPTY when a found row fails
 * the keyword or recency test, so collectors must ignore Uri.EMPTY.
 */
fun Context.observeUserScreenshots(): Flow<Uri> {
  val imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
  return observeContentChanges(imagesUri).filter {
    it.isExternalImageUri() && it.hasNoProgress()
  }.distinctUntilChanged().onEach {
    // Each URI waits one second before its row is queried, and later notifications queue in the
    // channel meanwhile.
    delay(1000)
  }.map {
    // Rows that fail to query, come back empty or lack a column become MissingFile, and the next
    // filter drops them.
    findFileData(it) ?: MissingFile
  }.filter {
    it is FileData
  }.map {
    if (it is FileData && it.path.containsScreenshotKeyword() && it.addedTimestamp.isAddedRecently()) {
      it.uri
    } else {
      Uri.EMPTY
    }
  }
}

private fun Context.observeContentChanges(uri: Uri): Flow<Uri> = callbackFlow {
  val observer = ContentChangeObserver(this)
  contentResolver.registerContentObserver(uri, true, observer)
  awaitClose { contentResolver.unregisterContentObserver(observer) }
}

/**
 * A change URI with a non-empty progress query parameter is skipped.
 */
private fun Uri.hasNoProgress() = getQueryParameter("progress").isNullOrEmpty()

private fun String.containsScreenshotKeyword(): Boolean {
  val loweCaseInput = lowercase(Locale.ROOT)
  // Only the Latin keyword is matched case-insensitively; the other two are checked against the
  // path as given.
  return loweCaseInput.contains("screenshot") || contains("截屏") || contains("截图")
}

/**
 * linking media content uri with its [FileData]
 */
private fun Context.findFileData(
  uri: Uri
): FileData? = kotlin.runCatching {
  contentResolver?.query(
    uri,
    FileData.getProjection(),
    null,
    null,
    MediaStore.Images.Media.DATE_ADDED + " DESC"
  )?.use {
    if (!it.moveToFirst()) return@runCatching null
    FileData.fromCursor(it)
  }
}.getOrNull()

private fun Uri.isExternalImageUri() =
  toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/")

// True when the timestamp (in seconds) is within 10 seconds of now
private fun Long.isAddedRecently(): Boolean {
  // With DATE_ADDED at 1000 and the clock at 1008 seconds, the gap is 8, so the row is recent; at
  // 1011 it is not. Because of abs, times slightly ahead of now also count.
  val secondsSinceEpoch = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
  return abs(secondsSinceEpoch - this) <= 10
}
