/*
 * Shows a recipe achievement with the shared message-and-image layout: description or empty text,
 * the recipe's image if present, the creation time and the caller's modifier.
 */
package inbox.notify

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.inbox3.InboxListItem
import inbox.showMessageImageContent

@Composable
fun RecipeAchievementContent(
    item: InboxListItem.InboxRecipeAchievementItem,
    modifier: Modifier = Modifier,
) {
    showMessageImageContent(
        message = item.inboxItem.description.orEmpty(),
        image = item.inboxItem.recipe?.image,
        createdAt = item.inboxItem.createdAt,
        modifier = modifier,
    )
}
