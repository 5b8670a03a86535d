/*
 * Callback interface through which a SearchSuggestionsEvent is passed to onEvent.
 */
package settings.events

import search.SearchSuggestionsEvent

interface EventListener {
    fun onEvent(event: SearchSuggestionsEvent)
}
