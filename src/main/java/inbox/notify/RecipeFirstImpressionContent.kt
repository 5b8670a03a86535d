package inbox.notify

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.inbox3.InboxListItem.InboxRecipeFirstImpressionItem
import com.torvera.android.entity.inbox.InboxItem
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.mobile.kmp.type.FindMethod
import inbox.showMessageImageContent

/**
 * A first recipe viewed from search: the notice's message beside the recipe's image; a tap searches
 * for the words the notice names (its description).
 */
@Composable
fun RecipeFirstImpressionContent(
    item: InboxRecipeFirstImpressionItem,
    onClick: (InboxItem, SearchQueryParams) -> Unit,
    modifier: Modifier = Modifier,
) {
    val query = SearchQueryParams(query = item.inboxItem.description.orEmpty(), findMethod = FindMethod.INBOX)
    showMessageImageContent(
        message = item.inboxItem.message.orEmpty(),
        image = item.inboxItem.recipe?.image,
        createdAt = item.inboxItem.createdAt,
        modifier = modifier.clickable { onClick(item.inboxItem, query) },
    )
}
