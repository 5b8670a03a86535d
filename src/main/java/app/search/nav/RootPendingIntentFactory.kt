/*
 * Hands widget navigation requests to createNavigationPendingIntent, leaving withRoot at its
 * default of true.
 */
package app.search.nav

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import widget.WidgetNavigationPendingIntent

class RootPendingIntentFactory : WidgetNavigationPendingIntent {
    override fun createPendingIntent(context: Context, destId: Int, args: Bundle): PendingIntent =
        context.createNavigationPendingIntent(destId, args)
}
