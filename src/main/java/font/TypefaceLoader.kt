/*
 * Memoises resolved typefaces per request in a 16-entry LRU cache guarded by one lock. A lookup
 * returns a cacheable cached entry. Otherwise it resolves through the caller's function, whose
 * completion callback may later replace or drop the entry.
 */
package font

import androidx.collection.LruCache
import androidx.compose.runtime.State

class TypefaceLoader {

    private val lock = Any()
    private val typefaceCache = LruCache<TypefaceRequest, Typeface>(16)

    private fun cacheResolvedTypeface(typefaceRequest: TypefaceRequest, typeface: Typeface) {
        synchronized(lock) {
            if (typeface.cacheable) {
                typefaceCache.put(typefaceRequest, typeface)
            } else {
                typefaceCache.remove(typefaceRequest)
            }
        }
    }


    fun loadTypeface(typefaceRequest: TypefaceRequest, resolveTypeface: (onAsyncCompletion: (font: Typeface) -> Unit) -> Typeface): State<Any> {

        // first, check if we have a cached value
        synchronized(lock) {
            val cached = typefaceCache[typefaceRequest]

            if (cached != null) {
                if (cached.cacheable) return cached
                else typefaceCache.remove(typefaceRequest)
            }
        }

        // not cached, so resolve the typeface; a later asynchronous result updates the cache
        val state = try {
            // Resolution runs outside the lock, and any resolver exception is rethrown as
            // IllegalStateException with the original as its cause.
            resolveTypeface { typeface ->
                cacheResolvedTypeface(typefaceRequest, typeface)
            }
        } catch (e: Exception) {
            throw IllegalStateException("Could not load font", e)
        }

        synchronized(lock) {
            // Only fills an empty slot, so a result stored by the callback during resolution, or
            // by another caller, is not overwritten.
            if (typefaceCache[typefaceRequest] == null && state.cacheable) {
                typefaceCache.put(typefaceRequest, state)
            }
        }

        return state
    }
}
