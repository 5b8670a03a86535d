package playstore

import android.content.Context
import subscription.SubscriptionSettings

/** Opens the store's page of this app's subscriptions; throws ActivityNotFoundException where nothing can open it. */
object PlayStoreLauncher {
    fun launch(context: Context) {
        SubscriptionSettings.open(context)
    }
}
