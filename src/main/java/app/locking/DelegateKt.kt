/*
 * Lets LazyValue and Provider serve as property delegates, calling invoke() on every read.
 */
package app.locking

import kotlin.reflect.KProperty

inline operator fun <T> LazyValue<T>.getValue(thisRef: Any?, property: KProperty<*>): T {
    return invoke()
}

inline operator fun <T> Provider<T>.getValue(thisRef: Any?, property: KProperty<*>): T {
    return invoke()
}
