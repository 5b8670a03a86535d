/*
 * Shows the first-recipe-on-profile notice inside a classic Android view by rendering Compose
 * content from an item held in snapshot state.
 */
package inbox.notify

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.inbox3.InboxListItem.InboxFirstRecipeDisplayedOnProfileItem
import app.mise.compose.MiseTheme

class FirstRecipeDisplayedOnProfileComposeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Snapshot state means that assigning item, as the view holder does on bind, recomposes
     * Content.
     */
    private val itemState = mutableStateOf<InboxFirstRecipeDisplayedOnProfileItem?>(null)
    var item by itemState

    @Composable
    override fun Content() {
        MiseTheme {
            // A null item leaves the themed area empty.
            item?.let { FirstRecipeDisplayedOnProfile(it) }
        }
    }
}
