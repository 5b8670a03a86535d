/*
 * Adapts one set of back hooks to two callback types: backCallback for the w0_2 dispatcher and
 * eventCallback for the c_2 dispatcher. Both forward invoke, start, progress and cancel to the
 * same open methods, so a subclass overrides each hook once.
 */
package backhandler

import app.util.s0_2
import f9.b_2
import f9.e_2
import f9.g_2

abstract class BackNavigationHandler(private val info: g_2?) {

    val backCallback = object : s0_2(false) {
        override fun d() {
            onBackInvoked()
        }

        override fun e(backEvent: c.g_2) {
            onBackStarted(backEvent)
        }

        override fun f(backEvent: c.g_2) {
            onBackProgressed(backEvent)
        }

        override fun c() {
            onBackCancelled()
        }
    }

    val eventCallback = object : e_2<g_2>(info, false) {
        override fun p() {
            onBackInvoked()
        }

        override fun q(event: b_2) {
            // b_2 events are wrapped into c.g_2 so both paths hand the hooks the same event type.
            onBackStarted(c.g_2(event))
        }

        override fun r(event: b_2) {
            onBackProgressed(c.g_2(event))
        }

        override fun o() {
            onBackCancelled()
        }
    }

    open val isEnabled: Boolean
        get() = backCallback.g() && eventCallback.m()

    abstract fun onBackInvoked()

    open fun onBackStarted(backEvent: c.g_2) { }

    open fun onBackProgressed(backEvent: c.g_2) { }

    open fun onBackCancelled() { }

    /**
     * The same flag goes to both callbacks, whichever one the registry registered.
     */
    open fun setEnabled(enabled: Boolean) {
        backCallback.i(enabled)
        eventCallback.x(enabled)
    }
}
