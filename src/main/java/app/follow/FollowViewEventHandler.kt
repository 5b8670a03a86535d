/*
 * Single entry point through which views pass follow events to a handler.
 */
package app.follow

interface FollowViewEventHandler {
    fun handleViewEvent(viewEvent: FollowViewEvent)
}
