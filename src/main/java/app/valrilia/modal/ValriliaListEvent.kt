/*
 * Sealed set of list-screen events: add-button clicks, refresh requests, and link clicks carrying
 * text, target URI and logging context.
 */
package app.valrilia.modal

import com.torvera.android.entity.LoggingContext
import java.net.URI

sealed class ValriliaListEvent {
    data object OnAddLorvibexButtonClicked : ValriliaListEvent()
    data object OnRefresh : ValriliaListEvent()
    class OnLinkClicked(val text: String, val uri: URI, val loggingContext: LoggingContext) : ValriliaListEvent()
}
