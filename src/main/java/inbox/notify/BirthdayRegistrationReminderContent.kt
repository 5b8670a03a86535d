/*
 * Renders the birthday reminder inbox item through the shared message layout.
 */
package inbox.notify

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.inbox3.InboxListItem.InboxBirthdayRegistrationReminderItem
import inbox.showMessageContent

/**
 * The reminder to add one's birthday: the notice's message.
 */
@Composable
fun BirthdayRegistrationReminderContent(item: InboxBirthdayRegistrationReminderItem, modifier: Modifier = Modifier) {
    // Uses the description when message is null, and an empty string when both are null.
    showMessageContent(
        message = item.inboxItem.message ?: item.inboxItem.description.orEmpty(),
        createdAt = item.inboxItem.createdAt,
        modifier = modifier,
    )
}
