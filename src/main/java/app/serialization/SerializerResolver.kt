/*
 * Declares one resolve call that returns a Deferred serializer, possibly null, for a class and a
 * list of types.
 */
package app.serialization

import async.Deferred
import reflect.KClass
import reflect.KType
import serialization.KSerializer

internal interface SerializerResolver<T> {
    fun resolve(
        key: KClass<Any>,
        types: List<KType>
    ): Deferred<KSerializer<T>?>
}
