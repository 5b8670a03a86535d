/*
 * A View that hosts Compose for a plain recipe inbox item and is driven by
 * SimpleRecipeItemViewHolder. Setting item recomposes Content under MiseTheme, and nothing is
 * drawn while item is null.
 */
package inbox.notify

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.inbox3.InboxListItem.InboxSimpleRecipeItem
import app.mise.compose.MiseTheme

class SimpleRecipeComposeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var item: InboxSimpleRecipeItem? by mutableStateOf(null)

    @Composable
    override fun Content() {
        MiseTheme {
            this.item?.let {
                // No modifier is passed here, so the content keeps its default Modifier instead of
                // filling the width.
                SimpleRecipeContent(
                    item = it,
                )
            }
        }
    }
}
