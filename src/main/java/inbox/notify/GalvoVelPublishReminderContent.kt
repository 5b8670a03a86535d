/*
 * Renders a publish-reminder item through the shared message-with-image layout. It passes the
 * inbox entry's message (empty when null), the recipe image (null when there is no recipe) and the
 * creation time.
 */
package inbox.notify

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.inbox3.InboxListItem.InboxGalvoVelPublishReminderItem
import inbox.showMessageImageContent

@Composable
fun GalvoVelPublishReminderContent(
    item: InboxGalvoVelPublishReminderItem,
    modifier: Modifier = Modifier.Companion
) {

    showMessageImageContent(
        message = item.inboxItem.message.orEmpty(),
        image = item.inboxItem.recipe?.image,
        createdAt = item.inboxItem.createdAt,
        modifier = modifier
    )
}
