package app.search.nav

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import deeplink.NavigationIntentFactory

class SearchHomePendingIntentFactory : NavigationIntentFactory {
    /**
     * Opens the destination with its arguments in the screen host (NavWrapperActivity), one
     * pending intent per destination.
     */
    override fun createNavigationIntent(context: Context, destId: Int, args: Bundle): PendingIntent {
        return PendingIntent.getActivity(
            context,
            destId,
            NavWrapperActivity.createIntent(context, destId, args),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
