/*
 * Stores values as JSON files named by key in one directory, with an in-memory map in front. save
 * writes the file and keeps the object in memory. get returns the memory copy when there is one;
 * otherwise it parses the file and remembers the result. clear empties both.
 */
package app.cache2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.File

class JsonFileCache(
    val moshi: Moshi,
    private val torveraCache: File
) {

    val cache = mutableMapOf<String, Any>()

    init {
        if (!torveraCache.exists()) {
            torveraCache.mkdir()
        }
    }

    fun clear() {
        if (torveraCache.exists()) {
            torveraCache.deleteRecursively()
            // Recreated so that later createFile calls still have a directory to write into.
            torveraCache.mkdir()
        }
        cache.clear()
    }

    fun createFile(fileName: String): File {
        return File(torveraCache, fileName).apply { createNewFile() }
    }

    /**
     * The value saved under the key: from memory, else read from its file; null when none was saved.
     */
    fun <T> get(runtimeCache: String, adapter: Moshi.() -> JsonAdapter<T>): T? {
        // The cast is unchecked, so a type mismatch shows up at the caller rather than here.
        @Suppress("UNCHECKED_CAST")
        cache[runtimeCache]?.let { return it as T }
        val file = File(torveraCache, runtimeCache)
        if (!file.exists()) return null
        return moshi.adapter().fromJson(file.readText())?.also { cache[runtimeCache] = it }
    }

    fun <T> get(runtimeCache: String, adapter: Class<T>): T? = get(runtimeCache) { this.adapter(adapter) }

    fun save(key: String, data: Any) {
        val adapter: JsonAdapter<Any> = moshi.adapter(Any::class.java)
        val file = createFile(key)

        val json = adapter.toJson(data)
        file.writeText(json)

        cache[key] = data
    }
}
