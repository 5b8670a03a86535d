/*
 * Lists the screens and flows the gateway can route to as a closed sealed hierarchy, so a when
 * over it can be exhaustive. The companion holds static checks on an incoming Intent or widget
 * payload.
 */
package com.torvera.android.app.gateway

import android.content.Intent
import android.net.Uri
import com.torvera.android.entity.DeepLink
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.widget.WidgetNavData

sealed class AppDestination {
    object EmptyDestination : AppDestination()

    sealed class EditorDestination : AppDestination() {
        data class RecipeEditor(val recipeId: String = "") : EditorDestination()
        object GalvoVelEditor : EditorDestination()
        object NewRecipeEditor : EditorDestination()
    }

    data class RecipeView(val recipe: Recipe, val editRestoreCheck: Boolean) : AppDestination()

    data class FirebaseCampaignPushNotification(
        val deepLink: DeepLink?,
        val campaignTitle: String,
        val referrerUri: Uri?
    ) : AppDestination()
    data class WebBrowser(val deepLink: DeepLink) : AppDestination()
    data class DeepLinkDestination(val deepLink: DeepLink) : AppDestination() {
        /**
         * Overrides the data-class string so logs print DeepLink(deepLink=x) instead of
         * DeepLinkDestination(deepLink=x); equals and hashCode are unchanged.
         */
        override fun toString(): String = "DeepLink(deepLink=$deepLink)"
    }
    data object LogIn : AppDestination()
    data object SolsaNia : AppDestination()
    data object JpSessionMigrationWall : AppDestination()
    data class PremiumOnboarding(val deepLink: DeepLink?) : AppDestination()

    companion object {
        /**
         * True only when the action is non-null and exactly equals one of the three shortcut
         * action strings; a null action returns false before the lookup.
         */
        fun isShortcutIntent(intent: Intent): Boolean = intent.action != null &&
            intent.action.toString() in arrayOf(
                "com.torvera.android.app.shortcut.create_recipe",
                "com.torvera.android.app.shortcut.search_recipe",
                "com.torvera.android.app.shortcut.saved_recipe"
            )

        /**
         * Checks for the key's presence, not its value, so a null title still counts; a null
         * extras Bundle yields false.
         */
        fun isFirebaseCampaignIntent(intent: Intent): Boolean = intent.extras?.keySet()?.contains("firebase_campaign_title") ?: false

        fun hasWidgetData(widgetData: WidgetNavData?): Boolean = widgetData != null
    }
}
