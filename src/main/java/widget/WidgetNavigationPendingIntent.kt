/*
 * Builds a PendingIntent that opens a destination ID with bundled arguments.
 */
package widget

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle

interface WidgetNavigationPendingIntent {
    fun createPendingIntent(context: Context, destId: Int, args: Bundle): PendingIntent
}
