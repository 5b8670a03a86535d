package inbox.notify

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.inbox3.InboxListItem.InboxRecipeAssociatedKeywordsItem
import inbox.showMessageImageContent

/**
 * A recipe found under new search keywords: the notice's message beside the recipe's image.
 */
@Composable
fun RecipeAssociatedKeywordsContent(item: InboxRecipeAssociatedKeywordsItem, modifier: Modifier = Modifier) {
    showMessageImageContent(
        message = item.inboxItem.message ?: item.inboxItem.description.orEmpty(),
        image = item.inboxItem.recipe?.image,
        createdAt = item.inboxItem.createdAt,
        modifier = modifier,
    )
}
