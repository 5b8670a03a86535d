/*
 * Forwards each non-null changed URI into a flow producer through trySend; the observer is built
 * with a null handler.
 */
package app.screenshot

import android.database.ContentObserver
import android.net.Uri
import kotlinx.coroutines.channels.ProducerScope

class ContentChangeObserver(private val producer: ProducerScope<Uri>) :
  ContentObserver(null) {

  override fun onChange(selfChange: Boolean, uri: Uri?) {
    if (uri != null) {
      producer.trySend(uri)
    }
    super.onChange(selfChange, uri)
  }
}
