/*
 * Renders a failed recipe import as a text-only notice with its creation time.
 */
package inbox.notify

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.inbox3.InboxListItem.InboxRecipeImportFailedItem
import inbox.showMessageContent

/**
 * A recipe import that failed: the notice's message.
 */
@Composable
fun RecipeImportFailedContent(item: InboxRecipeImportFailedItem, modifier: Modifier = Modifier) {
    // The description is used only when the message is null; with both null the text is empty, and
    // a blank non-null message is kept.
    showMessageContent(
        message = item.inboxItem.message ?: item.inboxItem.description.orEmpty(),
        createdAt = item.inboxItem.createdAt,
        modifier = modifier,
    )
}
