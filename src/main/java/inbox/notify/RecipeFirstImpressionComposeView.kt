/*
 * Shows a recipe first-impression notice inside a classic Android view and turns taps in the
 * Compose content into inbox events. The item lives in snapshot state so that setting it
 * recomposes the content, while the listener is a plain field read only when a click happens.
 */
package inbox.notify

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import app.inbox2.InboxEvent
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem.InboxRecipeFirstImpressionItem
import app.mise.compose.MiseTheme

class RecipeFirstImpressionComposeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private val itemState = mutableStateOf<InboxRecipeFirstImpressionItem?>(null)
    var item by itemState
    /**
     * While this is null, clicks are silently dropped.
     */
    var viewEventListener: InboxEventHandler? = null

    @Composable
    override fun Content() {
        MiseTheme {
            item?.let {
                RecipeFirstImpressionContent(
                    it,
                    { inboxItem, searchQueryParams ->
                        viewEventListener?.onEvent(InboxEvent.OnFirstImpressionItemClick(inboxItem, searchQueryParams))
                    },
                    Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
