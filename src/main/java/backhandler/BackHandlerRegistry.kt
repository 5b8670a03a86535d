/*
 * Registers and removes a BackNavigationHandler through whichever back dispatcher is present,
 * preferring the c_2 one when both are given. Each handler carries one callback per dispatcher
 * type, and only the matching one is used.
 */
package backhandler

import app.util.w0_2
import f9.c_2

class BackHandlerRegistry(
    private val navigationEventDispatcher: c_2?,
    private val onBackPressedDispatcher: w0_2?,
) {
    init {
        // This check means the else branches below always find onBackPressedDispatcher non-null.
        require(navigationEventDispatcher != null || onBackPressedDispatcher != null) {
            "At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null."
        }
    }

    fun addHandler(handler: BackNavigationHandler) {
        if (navigationEventDispatcher != null) {
            navigationEventDispatcher.b(handler.eventCallback)
        } else {
            checkNotNull(onBackPressedDispatcher) { "Unreachable" }
            onBackPressedDispatcher.f(handler.backCallback)
        }
    }

    fun removeHandler(handler: BackNavigationHandler) {
        if (navigationEventDispatcher != null) {
            handler.eventCallback.w()
        } else {
            checkNotNull(onBackPressedDispatcher) { "Unreachable" }
            handler.backCallback.h()
        }
    }
}
