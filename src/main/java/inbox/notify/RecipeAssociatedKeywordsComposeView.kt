/*
 * Shows one recipe keywords inbox item as a Compose row inside a view-based list. The holder
 * passes the item through setItem into Compose state, and Content redraws from that state inside
 * MiseTheme. Before the first setItem, the row draws nothing.
 */
package inbox.notify

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.inbox3.InboxListItem.InboxRecipeAssociatedKeywordsItem
import app.mise.compose.MiseTheme

/**
 * The Compose row of an inbox item of type InboxRecipeAssociatedKeywordsItem, set by its holder.
 */
class RecipeAssociatedKeywordsComposeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Snapshot state, so a rebind with a new item recomposes the row.
     */
    private var shownItem: InboxRecipeAssociatedKeywordsItem? by mutableStateOf(null)

    fun setItem(item: InboxRecipeAssociatedKeywordsItem) {
        shownItem = item
    }

    @Composable
    override fun Content() {
        MiseTheme {
            shownItem?.let { RecipeAssociatedKeywordsContent(it) }
        }
    }
}
