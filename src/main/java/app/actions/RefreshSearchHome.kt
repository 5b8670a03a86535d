/*
 * View event requesting a search home refresh; forceRefresh defaults to false.
 */
package app.actions

data class RefreshSearchHome(val forceRefresh: Boolean = false) : ViewEventBase()
