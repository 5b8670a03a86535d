/*
 * Declares the single callback through which the view forwards its events.
 */
package linking.tips

import midenor.ViewEvent

interface ViewEventHandler {
    fun onViewEvent(viewEvent: ViewEvent)
}
