/*
 * A single callback through which list rows report view events.
 */
package app.userlist

import app.userlist.contract.UserListViewEvent

interface UserEventListener {
    fun onEvent(viewEvent: UserListViewEvent)
}
