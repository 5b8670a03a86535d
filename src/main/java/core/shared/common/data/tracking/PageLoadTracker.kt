package core.shared.common.data.tracking

import android.os.SystemClock

/** When a web page of the older screens first finished loading (the clock's time since boot). */
object PageLoadTracker {
    var loadedAt: Long? = null
        private set

    fun markLoaded() {
        if (loadedAt == null) loadedAt = SystemClock.elapsedRealtime()
    }
}
