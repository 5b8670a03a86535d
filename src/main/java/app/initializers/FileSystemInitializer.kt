/*
 * Clears the image cache on a background coroutine, so run returns without waiting for it.
 */
package app.initializers

import app.action.Action
import app.media.UriUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class FileSystemInitializer(
    private val uriUtils: UriUtils2,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) : Action {
    override fun run() {
        coroutineScope.launch {
            uriUtils.clearImageCache()
        }
    }
}
