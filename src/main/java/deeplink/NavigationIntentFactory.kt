/*
 * Declares how callers get a PendingIntent for a destination id and argument Bundle, which
 * defaults to empty.
 */
package deeplink

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle

interface NavigationIntentFactory {
    fun createNavigationIntent(
        context: Context,
        destId: Int,
        args: Bundle = Bundle()
    ): PendingIntent
}
