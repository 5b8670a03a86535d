package launcher

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.helpers.ShareIntentHandler
import com.torvera.android.ui.views.share.ShareSNSContentViewEvent
import com.torvera.android.ui.views.share.ShareSNSContentViewModel
import sharing.ShareActions

/**
 * Hands a share of the share preview to the app picked in its list: the item's web link, with its title as the
 * subject, in a send intent for that app's package. The view model hears whether the app was there to take it.
 */
class ShareLauncher(
    private val fragment: Fragment,
    private val viewModel: ShareSNSContentViewModel,
    private val shareIntentHandler: ShareIntentHandler
) {
    fun launch(shareActions: ShareActions) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .setPackage(shareActions.item.packageName)
            .putExtra(Intent.EXTRA_SUBJECT, shareActions.title)
            .putExtra(Intent.EXTRA_TEXT, shareIntentHandler.shareLink(shareActions.shareSNSType))
        val viewEvent = try {
            fragment.startActivity(intent)
            ShareSNSContentViewEvent.OnShareLaunched(shareActions)
        } catch (e: ActivityNotFoundException) {
            // the app is not installed
            ShareSNSContentViewEvent.OnShareFailed
        }
        viewModel.onViewEvent(viewEvent)
    }
}
