package app.mainhandler

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * A [HandlerDispatcher] for the main looper, or null when it could not be created.
 */
@JvmField
val mainDispatcher: HandlerDispatcher? =
    runCatching { HandlerContext(Looper.getMainLooper().createHandler(true)) }.getOrNull()

@Volatile
@Suppress("UNUSED")
private var choreographer: Choreographer? = null

fun Looper.createHandler(async: Boolean): Handler =
    if (async) {
        // This reflective lookup throws if `createAsync` is missing or fails, and
        // `mainDispatcher`'s `runCatching` turns that into null.
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, this) as Handler
    } else {
        Handler(this)
    }

fun Handler.createDispatcher(name: String): HandlerDispatcher {
    return HandlerContext(this, name)
}
