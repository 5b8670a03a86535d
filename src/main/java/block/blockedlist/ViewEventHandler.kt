/*
 * Declares the single callback through which blocked-users view events reach a handler.
 */
package block.blockedlist

import events.BlockedUsersViewEvent

interface ViewEventHandler {
    fun onViewEvent(viewEvent: BlockedUsersViewEvent)
}
