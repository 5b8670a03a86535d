/*
 * Shows a plain recipe item through the shared message-with-image layout. The message defaults to
 * empty, and the image is null when there is no recipe.
 */
package inbox.notify

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.inbox3.InboxListItem.InboxSimpleRecipeItem
import inbox.showMessageImageContent

@Composable
fun SimpleRecipeContent(
    item: InboxSimpleRecipeItem,
    modifier: Modifier = Modifier.Companion
) {
    showMessageImageContent(
        message = item.inboxItem.message.orEmpty(),
        image = item.inboxItem.recipe?.image,
        createdAt = item.inboxItem.createdAt,
        modifier = modifier
    )
}
