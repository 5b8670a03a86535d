/*
 * Shows a notice that a recipe was viewed a certain number of times inside a classic Android view.
 * It renders Compose content from an item held in snapshot state, so assigning the item recomposes
 * the view.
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
import app.inbox3.InboxListItem.InboxRecipeViewedCertainNumberOfTimes
import app.mise.compose.MiseTheme

class RecipeViewedCertainNumberOfTimesComposeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Starts as null, so nothing is drawn before the first bind.
     */
    private val itemState = mutableStateOf<InboxRecipeViewedCertainNumberOfTimes?>(null)
    var item by itemState

    @Composable
    override fun Content() {
        MiseTheme {
            item?.let {
                // Fills the available width, so the message spans the whole list row.
                RecipeViewedCertainNumberOfTimesContent(it, Modifier.fillMaxWidth())
            }
        }
    }
}
