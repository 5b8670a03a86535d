package inbox.notify

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.inbox3.InboxListItem.InboxRecipeGetsCookedCertainNumberOfUsers
import content.showMessageImageContent

@Composable
fun RecipeGetsCookedCertainNumberOfUsersContent(
    item: InboxRecipeGetsCookedCertainNumberOfUsers,
    modifier: Modifier = Modifier
) {

    // A missing message becomes empty text, and an item without a recipe passes a null image URL
    // through.
    showMessageImageContent(
        text = item.inboxItem.message.orEmpty(),
        imageUrl = item.inboxItem.recipe?.image,
        createdAt = item.inboxItem.createdAt,
        modifier = modifier
    )
}
