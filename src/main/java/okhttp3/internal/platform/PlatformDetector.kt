/*
 * Enables Android logging, then picks the OkHttp Platform by trying Android10Platform before
 * AndroidPlatform, and throws if neither is supported.
 */
package okhttp3.internal.platform

import android.content.Context
import android.os.Build
import logging.AndroidLogging
import ui.context.ContextHolder

internal object PlatformDetector {
    fun platform(): Platform {
        AndroidLogging.enable()
        val provider = Android10Platform.buildIfSupported()
        if (provider != null) return provider
        AndroidPlatform.buildIfSupported()?.also {
            return it
        }
        throw IllegalStateException("Expected Android API level 21+ but was ${Build.VERSION.SDK_INT}")
    }

    /**
     * Both context accessors go through Platform.get(). When that platform is not a ContextHolder,
     * reading returns null and setting does nothing.
     */
    fun context(): Context? = (Platform.get() as? ContextHolder)?.context

    fun isSupported() = true

    fun setContext(context: Context?) {
        (Platform.get() as? ContextHolder)?.context = context
    }
}
