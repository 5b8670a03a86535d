/*
 * Renders the recipe-view-count notice as a message with the recipe image and its creation time.
 */
package inbox.notify

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.inbox3.InboxListItem.InboxRecipeViewedCertainNumberOfTimes
import inbox.showMessageImageContent

@Composable
fun RecipeViewedCertainNumberOfTimesContent(item: InboxRecipeViewedCertainNumberOfTimes, modifier: Modifier = Modifier) {
    // An empty string replaces a missing description, and a missing recipe passes a null image.
    showMessageImageContent(
        item.inboxItem.description ?: "",
        item.inboxItem.recipe?.image,
        item.inboxItem.createdAt,
        modifier,
    )
}
