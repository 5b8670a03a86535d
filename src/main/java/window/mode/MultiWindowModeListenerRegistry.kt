/*
 * Lets callers add and remove consumers of multi-window mode changes, whose state argument is
 * nullable.
 */
package window.mode

import core.pool.Consumer

interface MultiWindowModeListenerRegistry {
    fun addOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowModeState?>)
    fun removeOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowModeState?>)
}
