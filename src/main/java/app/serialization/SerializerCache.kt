/*
 * Keys a ConcurrentHashMap by lists of ImageMapper values, each mapped to a Deferred serializer of
 * T.
 */
package app.serialization

import async.Deferred
import serialization.KSerializer
import java.util.concurrent.ConcurrentHashMap

private class SerializerCache<T> {
    private val cache = ConcurrentHashMap<List<ImageMapper>, Deferred<KSerializer<T>>>()
}
