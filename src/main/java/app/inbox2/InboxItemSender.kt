/*
 * Pairs an inbox item with its list position and sending user.
 */
package app.inbox2

import com.torvera.android.entity.User
import com.torvera.android.entity.inbox.InboxItem

data class InboxItemSender(
    val inboxItem: InboxItem,
    val position: Int,
    val sender: User
)
