/*
 * A View that hosts Compose and shows an inbox item about a recipe being cooked by a number of
 * users. Assigning item, which is Compose state, recomposes Content. When item is null, only the
 * MiseTheme wrapper runs and nothing is drawn. When item is set, it is rendered at full width.
 */
package inbox.notify

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import app.inbox3.InboxListItem.InboxRecipeGetsCookedCertainNumberOfUsers
import app.mise.compose.MiseTheme
import androidx.compose.foundation.layout.fillMaxWidth

class RecipeGetsCookedCertainNumberOfUsersComposeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var item: InboxRecipeGetsCookedCertainNumberOfUsers? by mutableStateOf(null)

    @Composable
    override fun Content() {
        MiseTheme {
            this.item?.let {
                RecipeGetsCookedCertainNumberOfUsersContent(
                    item = it,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
