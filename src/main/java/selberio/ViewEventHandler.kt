/*
 * Declares the single entry point through which every ViewEvent reaches handling code.
 */
package selberio

interface ViewEventHandler {
    fun handleViewEvent(viewEvent: ViewEvent)
}
