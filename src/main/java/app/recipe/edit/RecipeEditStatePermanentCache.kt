package app.recipe.edit

import com.google.common.cache.CacheBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import androidx.collection.LruCache

class RecipeEditStatePermanentCache(
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
) {

    private val memoryCache = LruCache<String, RecipeEditState>(4)
    private val entryCache = CacheBuilder.newBuilder().weakValues().build<String, Job>()

    private val lock = Object()

    fun put(key: String, value: RecipeEditState) {
        synchronized(lock) {
            // Each call launches a collector and stores its Job under the key, so a later put for
            // the same key cancels and replaces the stored Job.
            entryCache.getIfPresent(key)?.cancel()
            entryCache.put(key, coroutineScope.launch {
                value.isModified()
                    .collect { isModified ->
                        synchronized(lock) {
                            // A state stays in memoryCache only while it reports modified. Once it
                            // turns unmodified, it is removed.
                            if (isModified) {
                                memoryCache.put(key, value)
                            } else {
                                memoryCache.remove(key)
                            }
                        }
                    }
            })
        }
    }
}
