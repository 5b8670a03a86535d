/*
 * Builds an OkHttp disk cache for HTTP responses in a "response-cache" folder under the app cache
 * directory. It sizes the cache from the capacity of the volume holding that folder.
 * createResponseCache creates the folder before calculateCacheSize runs, so StatFs queries a path
 * that exists.
 */
package app.cache

import android.content.Context
import android.os.StatFs
import java.io.File
import okhttp3.Cache

class ResponseCacheFactory(
    private val context: Context,
) {
    fun createResponseCache(): Cache {
        val directory = File(context.applicationContext.cacheDir, "response-cache")
        directory.mkdirs()
        val size = calculateCacheSize(directory)
        return Cache(directory = directory, maxSize = size)
    }

    private fun calculateCacheSize(directory: File): Long {
        val computedSize = try {
            val stat = StatFs(directory.absolutePath)
            (stat.blockCount.toLong() * stat.blockSize) / CACHE_SIZE_DIVIDER
        } catch (e: IllegalArgumentException) {
            // If StatFs rejects the path, the size falls back to the 5 MiB minimum.
            CACHE_SIZE_DEFAULT
        }
        // The size is clamped to 5–50 MiB. For example, a 64 GiB volume divided by 50 gives about
        // 1.28 GiB, which is cut to 50 MiB, while a 100 MiB volume gives 2 MiB, which is raised to
        // 5 MiB.
        return maxOf(minOf(computedSize, CACHE_SIZE_MAX), CACHE_SIZE_MIN)
    }

    companion object {
        private const val CACHE_SIZE_DIVIDER = 50L
        private const val CACHE_SIZE_MIN = 5L * 1024 * 1024
        private const val CACHE_SIZE_MAX = 50L * 1024 * 1024
        private const val CACHE_SIZE_DEFAULT = CACHE_SIZE_MIN
    }
}
