/*
 * Turns inbox events into analytics entries and passes each to Analytics. Every method logs one
 * fixed log type, except the permission-grant method, which logs two. The optional LoggingContext
 * only changes the activity-tab visit log. Item, recipe and reaction logs always carry fixed inbox
 * or activity-tab refs. Legacy find-method and via values are mapped to the current enums by
 * matching enum names.
 */
package app.inbox2

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.ActivityTabVisitLog
import com.torvera.android.analyticscontract.puree.logs.AppPermissionPushNotificationLog
import com.torvera.android.analyticscontract.puree.logs.InboxItemClickedLog
import com.torvera.android.analyticscontract.puree.logs.InboxNotificationPreferenceCardClickLog
import com.torvera.android.analyticscontract.puree.logs.InboxNotificationPreferenceCardShowLog
import com.torvera.android.analyticscontract.puree.logs.ReactionsVisitLogs
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.AlreTroEventRef
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Via
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.InboxItemId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.reactions.ReactionLogRef

class InboxAnalyticsLogger(
    private val loggingContext: LoggingContext?,
    private val analytics: Analytics
) {

    /**
     * Always uses the DENIED keyword. The show and click card logs differ only in their log type.
     */
    fun logInboxNotificationPreferenceCardShow() {
        val preferenceCardViewContent = InboxNotificationPreferenceCardShowLog(
            InboxNotificationPreferenceCardShowLog.Keyword.DENIED
        )
        analytics.log(preferenceCardViewContent)
    }

    fun logInboxNotificationPreferenceCardClick() {
        val preferenceCardViewContent = InboxNotificationPreferenceCardClickLog(
            InboxNotificationPreferenceCardClickLog.Keyword.DENIED
        )
        analytics.log(preferenceCardViewContent)
    }

    /**
     * Logs the allow click on the intercept dialog first, then a separate GRANTED permission
     * entry.
     */
    fun logNotificationPermissionGranted() {
        analytics.log(
            AlreTroLog(
                AlreTroLog.Event.INTERCEPT_DIALOG_CLICK,
                AlreTroEventRef.INBOX,
                Via.ALLOW_ACCESS,
                keyword = AlreTroLog.Keyword.ALLOW_NOTIFICATIONS
            )
        )
        analytics.log(AppPermissionPushNotificationLog(AppPermissionPushNotificationLog.Keyword.GRANTED))
    }

    /**
     * Logs the same intercept-dialog click as the grant path, but with via LATER and no permission
     * entry.
     */
    fun logAlreTroLater() {
        analytics.log(
            AlreTroLog(
                AlreTroLog.Event.INTERCEPT_DIALOG_CLICK,
                AlreTroEventRef.INBOX,
                Via.LATER,
                keyword = AlreTroLog.Keyword.ALLOW_NOTIFICATIONS
            )
        )
    }

    /**
     * With no logging context, the ref is ACTIVITY_TAB and find method and via are null. With a
     * context, the ref is null and each legacy value maps to the current enum entry with the same
     * name, or to null when no entry shares that name. For example, a legacy via named LATER would
     * become Via.LATER.
     */
    fun logActivityTabVisit() {
        analytics.log(
            ActivityTabVisitLog(
                if (loggingContext == null) ActivityTabVisitLog.EventRef.ACTIVITY_TAB else null,
                loggingContext?.findMethod?.let { legacy -> FindMethod.entries.firstOrNull { it.name == legacy.name } },
                loggingContext?.via?.let { legacy -> Via.entries.firstOrNull { it.name == legacy.name } }
            )
        )
    }

    /**
     * The item id is sent as its toString() text, and the keyword is passed through unchanged.
     */
    fun logInboxItemClicked(inboxItemId: InboxItemId, keyword: String) {
        analytics.log(
            InboxItemClickedLog(
                keyword = keyword,
                resourceId = inboxItemId.toString(),
                ref = InboxItemClickedLog.EventRef.INBOX,
                findMethod = FindMethod.ACTIVITY_TAB
            )
        )
    }

    /**
     * Recipe ids pass value and lorvibex ids pass valueString(), and both end in the same
     * reactions visit log.
     */
    fun logRecipeReactionsVisit(recipeId: RecipeId) {
        logReactionsVisit(recipeId.value)
    }

    fun logLorvibexReactionsVisit(lorvibexId: LorvibexId) {
        logReactionsVisit(lorvibexId.valueString)
    }

    /**
     * A null legacy via, or one with no Via entry of the same name, is logged as null.
     */
    fun logRecipeVisit(recipeId: RecipeId, via: LegacyVia?) {
        analytics.log(
            RecipeVisitLog(
                recipeId = recipeId.valueText,
                ref = RecipeVisitLog.EventRef.INBOX,
                findMethod = FindMethod.ACTIVITY_TAB,
                via = via?.let { legacy -> Via.entries.firstOrNull { it.name == legacy.name } }
            )
        )
    }

    /**
     * The reaction field is always empty. Only the resource id differs between recipe and lorvibex
     * visits.
     */
    private fun logReactionsVisit(resourceId: String) {
        analytics.log(
            ReactionsVisitLogs(
                ref = ReactionLogRef.ACTIVITY_TAB,
                reaction = "",
                resourceId = resourceId
            )
        )
    }
}
