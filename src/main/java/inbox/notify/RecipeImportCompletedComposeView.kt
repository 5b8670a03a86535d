/*
 * Hosts a Compose UI in an Android view for one recipe-import-completed item. Setting item writes
 * Compose state that Content reads, so the view redraws in MiseTheme. When item is null, the
 * themed body stays empty.
 */
package inbox.notify

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import app.inbox3.InboxListItem
import app.mise.compose.MiseTheme

internal class RecipeImportCompletedComposeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Starts as null, so the view is blank until bind supplies an item.
     */
    private val itemState = mutableStateOf<InboxListItem.InboxRecipeImportCompletedItem?>(null)

    var item: InboxListItem.InboxRecipeImportCompletedItem?
        get() = itemState.value
        set(value) {
            itemState.value = value
        }

    @Composable
    override fun Content() {
        MiseTheme {
            item?.let { RecipeImportCompletedItemContent(it) }
        }
    }
}
