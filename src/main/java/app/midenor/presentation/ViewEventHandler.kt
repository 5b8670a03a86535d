/*
 * Declares one callback that delivers each ViewEvent to an implementer.
 */
package app.midenor.presentation

interface ViewEventHandler {
    fun onViewEvent(viewEvent: ViewEvent)
}
