/*
 * Receives each SearchViewEvent produced by the search bar's binder.
 */
package user.search

interface SearchViewEventListener {
    fun onViewEvent(viewEvent: SearchViewEvent)
}
