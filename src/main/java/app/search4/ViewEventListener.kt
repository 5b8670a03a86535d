/*
 * Receives the page events that the onboarding delegate sends on button clicks.
 */
package app.search4

import app.search.events.SearchPageEvent

interface ViewEventListener {
    fun onAction(event: SearchPageEvent.SearchPageStateGroup)
}
