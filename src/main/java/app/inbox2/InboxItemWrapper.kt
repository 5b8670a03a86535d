package app.inbox2

import com.torvera.android.entity.inbox.InboxItem

/**
 * Wraps [InboxItem] with two extra fields: whether the item is a reply ([isReply]) and whether
 * the keyboard should be opened when the comment screen is launched ([openKeyboard]).
 */
data class InboxItemWrapper(
    val inboxItem: InboxItem,
    val isReply: Boolean,
    val openKeyboard: Boolean
)
