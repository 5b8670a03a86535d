/*
 * Renders the first-recipe-on-profile notice as a text message with its creation time.
 */
package inbox.notify

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.inbox3.InboxListItem.InboxFirstRecipeDisplayedOnProfileItem
import inbox.showMessageContent

@Composable
fun FirstRecipeDisplayedOnProfile(item: InboxFirstRecipeDisplayedOnProfileItem, modifier: Modifier = Modifier) {
    // A missing description becomes an empty string, so the message still renders with only its
    // timestamp.
    showMessageContent(
        item.inboxItem.description ?: "",
        item.inboxItem.createdAt,
        modifier,
    )
}
