/*
 * This is the single callback through which the search home UI forwards every SearchHomeEvent.
 */
package search.home

interface SearchHomeEventListener {
    fun onEvent(event: SearchHomeEvent)
}
