/*
 * Filters a KClass's members down to KProperty1 entries that are not extensions, reaching them by
 * casting the class to f2_2 and calling r0().value.L().
 */
package app.reflection

import af0.f2_2
import af0.p0_2
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

/**
 * Returns the non-extension properties among this class's members.
 */
@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.memberProperties: Collection<KProperty1<T, *>>
    get() = (this as f2_2<T>).r0().value.L()
        .filter { it.isNotExtension && it is KProperty1<*, *> } as Collection<KProperty1<T, *>>

/**
 * An entry counts as an extension when k0().M() is non-null.
 */
private val p0_2<*>.isExtension: Boolean
    get() = k0().M() != null

private val p0_2<*>.isNotExtension: Boolean
    get() = !isExtension
