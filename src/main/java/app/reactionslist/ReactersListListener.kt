/*
 * Single entry point through which reacter rows report their events.
 */
package app.reactionslist

interface ReactersListListener {
    fun onViewEvent(viewEvent: ReactersViewEvent)
}
