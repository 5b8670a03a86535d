/*
 * Contravariant: a handler for a broader ViewEvent type fits where a narrower one is expected.
 */
package app.ui.event

interface ViewEventHandler<in ViewEventType : ViewEvent> {
    fun handleEvent(event: ViewEventType)
}
