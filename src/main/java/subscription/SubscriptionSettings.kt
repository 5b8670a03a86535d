package subscription

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The store's page where the user manages (renews, fixes the payment of, cancels) his subscription to this app.
 */
object SubscriptionSettings {
    fun open(context: Context) {
        val uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=${context.packageName}")
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
