/*
 * Turns reaction visits and add or remove actions into analytics log entries and passes each one
 * to Analytics.log. The resource type picks the react or unreact event. The context's find method
 * and via are converted to the log enums by name.
 */
package app.ui.reactions

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.ReactionLog
import com.torvera.android.analyticscontract.puree.logs.ReactionsVisitLogs
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Via
import com.torvera.android.entity.reactions.ReactionResourceType

/**
 * The context's legacy find method and via carry over to the logs' newer enums by name.
 */
class ReactionLogger(private val analytics: Analytics) {

    /**
     * Comment resources reuse the recipe react and unreact events, so only three event pairs
     * appear in the logs.
     */
    private fun ReactionResourceType.toEvent(added: Boolean) =
        when (this) {
            is ReactionResourceType.Recipe -> if (added) ReactionLog.Event.RECIPE_REACT else ReactionLog.Event.RECIPE_UNREACT
            is ReactionResourceType.Tip -> if (added) ReactionLog.Event.TIP_REACT else ReactionLog.Event.TIP_UNREACT
            is ReactionResourceType.Lorvibex -> if (added) ReactionLog.Event.LORVIBEX_REACT else ReactionLog.Event.LORVIBEX_UNREACT
            is ReactionResourceType.Comment -> if (added) ReactionLog.Event.RECIPE_REACT else ReactionLog.Event.RECIPE_UNREACT
        }

    /**
     * Only the context's reactionLogRef and the resource id vary between visit logs.
     */
    fun logVisit(resourceId: String, loggingContext: LoggingContext) {
        ReactionsVisitLogs(
            loggingContext.reactionLogRef, "", resourceId
        ).let(analytics::log)
    }

    /**
     * A null find method or via in the context stays null, and so does a legacy value whose name
     * has no match among the newer enum's entries. The target id comes from the resource type, not
     * from a separate argument.
     */
    fun logReactionAdded(emoji: String, resourceType: ReactionResourceType, loggingContext: LoggingContext) {
        val event = resourceType.toEvent(added = true)
        ReactionLog(
            event,
            emoji,
            resourceType.targetId,
            loggingContext.findMethod?.let { legacy -> FindMethod.entries.find { it.name == legacy.name } },
            loggingContext.reactionLogRef,
            loggingContext.via?.let { legacy -> Via.entries.find { it.name == legacy.name } }
        ).let(analytics::log)
    }

    /**
     * Same fields as logReactionAdded; only the event differs, because added is false.
     */
    fun logReactionRemoved(emoji: String, resourceType: ReactionResourceType, loggingContext: LoggingContext) {
        val event = resourceType.toEvent(added = false)
        ReactionLog(
            event,
            emoji,
            resourceType.targetId,
            loggingContext.findMethod?.let { legacy -> FindMethod.entries.find { it.name == legacy.name } },
            loggingContext.reactionLogRef,
            loggingContext.via?.let { legacy -> Via.entries.find { it.name == legacy.name } }
        ).let(analytics::log)
    }
}
