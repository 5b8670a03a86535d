/*
 * Null-returning wrappers for protobuf extension lookups: a single extension is read only when
 * present, and a repeated one only when the index is below its count.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

fun <M : GeneratedMessageLite.ExtendableMessage<M>, T : Any> GeneratedMessageLite.ExtendableMessage<M>.getExtensionOrNull(extension: GeneratedMessageLite.GeneratedExtension<M, T>): T? =
    if (hasExtension(extension)) { getExtension(extension) } else null

fun <M : GeneratedMessageLite.ExtendableMessage<M>, T : Any> GeneratedMessageLite.ExtendableMessage<M>.getExtensionElement(extension: GeneratedMessageLite.GeneratedExtension<M, List<T>>, index: Int): T? =
    if (index < getExtensionCount(extension)) { getExtension(extension, index) } else null
