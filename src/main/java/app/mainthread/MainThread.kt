/*
 * Checks whether code runs on the main thread by comparing the current thread with the main
 * looper's thread.
 */
package app.mainthread

import android.os.Handler
import android.os.Looper

private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

fun checkMainThread() {
    check(isMainThread()) {
        "Should be called from the main thread, not ${Thread.currentThread()}"
    }
}

fun isMainThread() = Looper.getMainLooper().thread === Thread.currentThread()
