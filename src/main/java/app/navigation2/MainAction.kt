/*
 * Declares the actions main navigation can receive: open the drawer, resolve a deep link, or show
 * an app start intercept message for a cancellation reason.
 */
package app.navigation2

import com.torvera.android.entity.DeepLink
import cancellation.CancellationReason2

sealed class MainAction {
    data object OpenDrawer : MainAction()
    data class ResolveDeepLink(val deepLink: DeepLink) : MainAction()
    data class ShowAppStartInterceptMessage(val interceptType: CancellationReason2) : MainAction()
}
