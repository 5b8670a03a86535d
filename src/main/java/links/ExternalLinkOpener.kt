package links

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a web address outside the app, in the browser.
 */
class ExternalLinkOpener {
    fun open(context: Context, urlString: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlString)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
