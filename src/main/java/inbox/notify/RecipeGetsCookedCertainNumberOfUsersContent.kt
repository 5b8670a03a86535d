/*
 * Renders the cooked-by-users item through the shared message-with-image layout. It passes the
 * inbox entry's message (empty when null), the recipe image (null when there is no recipe) and the
 * creation time.
 */
package inbox.notify

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.inbox3.InboxListItem.InboxRecipeGetsCookedCertainNumberOfUsers
import inbox.showMessageImageContent

@Composable
fun RecipeGetsCookedCertainNumberOfUsersContent(
    item: InboxRecipeGetsCookedCertainNumberOfUsers,
    modifier: Modifier = Modifier
) {

    showMessageImageContent(
        message = item.inboxItem.message.orEmpty(),
        image = item.inboxItem.recipe?.image,
        createdAt = item.inboxItem.createdAt,
        modifier = modifier
    )
}
