package app.search.nav

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import deeplink.NavigationIntentFactory

class SearchHomePendingIntentFactory : NavigationIntentFactory {
    /**
     * Uses the alternate launch origin and passes no home activity args.
     */
    override fun createPendingIntent(context: Context, destId: Int, args: Bundle): PendingIntent {
        return context.createDestinationIntent(destId, args)
    }
}
