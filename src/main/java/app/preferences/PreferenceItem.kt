/*
 * Contract for one stored value: read, write, remove, presence check and change stream.
 */
package app.preferences

import kotlinx.coroutines.flow.Flow

interface PreferenceItem<T> {
    fun remove()
    val exists: Boolean
    fun set(value: T)
    fun get(): T
    val flow: Flow<T>
}
