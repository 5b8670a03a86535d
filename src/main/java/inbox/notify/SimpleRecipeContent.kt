package inbox.notify

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.inbox3.InboxListItem.InboxSimpleRecipeItem
import content.showMessageImageContent

@Composable
fun SimpleRecipeContent(
    item: InboxSimpleRecipeItem,
    modifier: Modifier = Modifier.Companion
) {
    // A null message shows as empty text, and a recipe-less item passes a null image URL.
    showMessageImageContent(
        text = item.inboxItem.message.orEmpty(),
        imageUrl = item.inboxItem.recipe?.image,
        createdAt = item.inboxItem.createdAt,
        modifier = modifier
    )
}
