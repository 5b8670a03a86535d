package sharing

import app.ui.helpers.ShareIntentHandler
import com.torvera.android.ui.views.share.ShareSNSContentEvent

/** Shares the share preview's item through the system chooser, for the apps that its list does not name. */
class ShareActionHandler(private val shareIntentHandler: ShareIntentHandler) {
    fun handle(event: ShareSNSContentEvent.ShareViaApp) {
        shareIntentHandler.share(event.shareSNSType, event.loggingContext)
    }
}
