/*
 * Hosts Compose UI inside a classic Android View so that a publish-reminder inbox item can be
 * placed in View-based layouts. Assigning item, which is Compose state, recomposes Content. While
 * item is null, only the MiseTheme wrapper runs and nothing is drawn.
 */
package inbox.notify

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.inbox3.InboxListItem.InboxGalvoVelPublishReminderItem
import app.mise.compose.MiseTheme

class GalvoVelPublishReminderComposeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var item: InboxGalvoVelPublishReminderItem? by mutableStateOf(null)

    @Composable
    override fun Content() {
        MiseTheme {
            this.item?.let {
                GalvoVelPublishReminderContent(
                    item = it,
                )
            }
        }
    }
}
