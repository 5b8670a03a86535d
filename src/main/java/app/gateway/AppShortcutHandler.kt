/*
 * Maps a launcher shortcut Intent's action to an AppDestination and logs one analytics event for
 * each recognised action. resolveDestination branches on currentUserRepository.isNotPremiumUser:
 * when it is false, create and saved open editors; when it is true, destinationWhenLoggedIn sends
 * both to LogIn. Search goes through searchDestination in both branches, and unknown actions go to
 * unknownDestination.
 */
package app.gateway

import android.content.Intent
import analytics.Analytics
import app.crash.report.MessageErrorListener
import com.torvera.android.analyticscontract.puree.logs.AppShortcutUseLog
import com.torvera.android.analyticscontract.puree.logs.AppShortcutUseLog.Keyword
import com.torvera.android.app.gateway.AppDestination
import com.torvera.android.repository.currentuser.CurrentUserRepository

class AppShortcutHandler(
    private val analytics: Analytics,
    private val currentUserRepository: CurrentUserRepository,
    private val logger: MessageErrorListener
) {

    /**
     * Reports the unmatched action, which may be null, to the logger instead of throwing, so
     * resolution always returns a destination.
     */
    private fun unknownDestination(intent: Intent): AppDestination.EmptyDestination {
        logger.onError(Throwable("Invalid app destination action: ${intent.action}"))
        return AppDestination.EmptyDestination
    }

    /**
     * Reached only when isNotPremiumUser is true; the LOGIN_ keywords keep these uses apart from
     * the editor-bound CREATE and SAVED events.
     */
    private fun destinationWhenLoggedIn(intent: Intent): AppDestination = when (intent.action) {
        ACTION_CREATE_RECIPE -> {
            logShortcutUse(Keyword.LOGIN_CREATE)
            AppDestination.LogIn
        }
        ACTION_SEARCH_RECIPE -> searchDestination()
        ACTION_SAVED_RECIPE -> {
            logShortcutUse(Keyword.LOGIN_SAVED)
            AppDestination.LogIn
        }
        else -> unknownDestination(intent)
    }

    private fun logShortcutUse(keyword: Keyword) {
        analytics.log(AppShortcutUseLog(keyword))
    }

    private fun searchDestination(): AppDestination.EditorDestination.NewRecipeEditor {
        logShortcutUse(Keyword.SEARCH)
        return AppDestination.EditorDestination.NewRecipeEditor
    }

    /**
     * Example: ACTION_SAVED_RECIPE logs SAVED and returns GalvoVelEditor when isNotPremiumUser is
     * false, but logs LOGIN_SAVED and returns LogIn when it is true.
     */
    fun resolveDestination(intent: Intent): AppDestination = if (!currentUserRepository.isNotPremiumUser) {
        when (intent.action) {
            ACTION_CREATE_RECIPE -> {
                logShortcutUse(Keyword.CREATE)
                AppDestination.EditorDestination.RecipeEditor()
            }
            ACTION_SEARCH_RECIPE -> searchDestination()
            ACTION_SAVED_RECIPE -> {
                logShortcutUse(Keyword.SAVED)
                AppDestination.EditorDestination.GalvoVelEditor
            }
            else -> unknownDestination(intent)
        }
    } else {
        destinationWhenLoggedIn(intent)
    }

    companion object {
        private const val ACTION_CREATE_RECIPE = "com.torvera.android.app.shortcut.create_recipe"
        private const val ACTION_SEARCH_RECIPE = "com.torvera.android.app.shortcut.search_recipe"
        private const val ACTION_SAVED_RECIPE = "com.torvera.android.app.shortcut.saved_recipe"
    }
}
