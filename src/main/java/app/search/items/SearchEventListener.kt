/*
 * Single callback contract for delivering each SearchViewEvent to its handler.
 */
package app.search.items

interface SearchEventListener {

    fun onEvent(event: SearchViewEvent)
}
