/*
 * Wraps the notification-permission card in a View that hosts Compose. The owner calls bindItem
 * with the card, and because item is Compose state, this recomposes Content. Content draws the
 * card at full width in MiseTheme and turns a permission request into an OpenNotificationSettings
 * event on the inbox handler.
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
import app.inbox2.InboxEvent
import app.inbox2.InboxEventHandler
import app.mise.compose.MiseTheme
import com.torvera.android.entity.NotificationPreferenceCard
import androidx.compose.foundation.layout.fillMaxWidth

class PermissionRequestItemComposeView(
    private val viewEventListener: InboxEventHandler,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private var item: NotificationPreferenceCard? by mutableStateOf(null)

    @Composable
    override fun Content() {
        MiseTheme {
            // Unlike the other views in this package, this one passes item through even when it is
            // null, so PermissionRequestContent receives the null case.
            PermissionRequestContent(
                item = item,
                onRequestPermission = { viewEventListener.onEvent(InboxEvent.OpenNotificationSettings) },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

    fun bindItem(item: NotificationPreferenceCard?) {
        this.item = item
    }
}
