/*
 * Builds the pair of Android notifications shown for one reaction push: a visible child entry and
 * a group summary. Both use the RecipesHighChannel channel and are grouped under the payload's
 * root group key. Both builders attach the same kind of content intent, made by
 * createNavigationPendingIntent, which tags the launch with a subscription key and fills a
 * NavDeepLinkBuilder with one destination chosen by the resource type. The class holds no state,
 * so the two builders can be called in any order for the same payload.
 */
package app.reaction.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder
import app.home.ui.AppLaunchOrigin
import app.reactions.args.ReactionListFragmentArgs
import app.recipe.visit.RecipeViewFragmentArgs
import app.search.nav.createPendingIntentWithSetUp
import comment.almerex.AlmeRexComposeFragmentArgs
import com.torvera.android.midenor.view.TipViewArgs
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ReactionPreviewVisitLogEventRef
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.mobile.kmp.type.FindMethod
import com.sellevik.android.recipe.search.restoftheworld.R
import notification.channels.NotificationChannelConfig

class ReactionNotificationFactory {

    /**
     * Builds the child entry of the group: setGroupSummary(false) keeps it out of the summary
     * role, and BigTextStyle lets the full body show when expanded instead of one truncated line.
     * With GROUP_ALERT_SUMMARY, Android lets the summary, not this child, carry the group's alert.
     */
    fun buildNotification(context: Context, payload: ReactionPayload): Notification = NotificationCompat.Builder(
        context,
        NotificationChannelConfig.RecipesHighChannel.channelId
    )
        .setSmallIcon(R.drawable.ic_torvera_icon_for_notifications)
        .setColor(ContextCompat.getColor(context, R.color.orange500))
        .setContentTitle(payload.title)
        .setContentText(payload.body)
        .setStyle(NotificationCompat.BigTextStyle().bigText(payload.body))
        .setAutoCancel(true)
        .setGroup(payload.rootGroupKey)
        .setGroupSummary(false)
        .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
        .setContentIntent(createNavigationPendingIntent(context, payload.resourceType))
        .build()

    /**
     * Builds the group summary for the same root group key, and setGroupSummary(true) lets Android
     * bundle every child posted with that key under it. Its content intent opens the same
     * destination as the child's, so tapping either leads to the same screen.
     */
    fun buildSilentNotification(context: Context, payload: ReactionPayload): Notification = NotificationCompat.Builder(
        context,
        NotificationChannelConfig.RecipesHighChannel.channelId
    )
        .setSmallIcon(R.drawable.ic_torvera_icon_for_notifications)
        .setColor(ContextCompat.getColor(context, R.color.orange500))
        .setContentTitle(payload.title)
        .setContentText(payload.body)
        .setAutoCancel(true)
        .setGroup(payload.rootGroupKey)
        .setGroupSummary(true)
        .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
        .setStyle(NotificationCompat.DecoratedCustomViewStyle())
        .setContentIntent(createNavigationPendingIntent(context, payload.resourceType))
        .build()

    private fun createNavigationPendingIntent(
        context: Context,
        resourceType: ReactionResourceType,
    ): PendingIntent {
        // The launch origin carries the subscription key for the resource type, for example
        // RECIPE_REACTERS.value for a Recipe, and the lambda runs on the NavDeepLinkBuilder to add
        // the destination.
        return context.createPendingIntentWithSetUp(
            appLaunchOrigin = AppLaunchOrigin.FromPushNotification(resourceType.subscriptionTypeKey()),
        ) {
            populateNavigation(resourceType)
        }
    }

    private fun NavDeepLinkBuilder.populateNavigation(type: ReactionResourceType) {
        // The when covers all four ReactionResourceType cases and adds one destination each.
        // Comment is the only case routed to the reaction list rather than to the resource's own
        // screen, and it passes the resource type itself as the list argument.
        return when (type) {
            is ReactionResourceType.Tip -> {
                addTipDestination(type.tipId)
            }
            is ReactionResourceType.Lorvibex -> {
                addLorvibexDestination(type.targetId)
            }
            is ReactionResourceType.Recipe -> {
                addRecipeDestination(type.recipeId)
            }
            is ReactionResourceType.Comment -> {
                addDestination(
                    R.id.reactionListFragment,
                    ReactionListFragmentArgs(
                        resourceType = type,
                        loggingContext = LoggingContext(
                            via = LegacyVia.REACTION_COUNT,
                            eventRef = ReactionPreviewVisitLogEventRef.PUSH_NOTIFICATION,
                        )
                    ).toBundle()
                )
                // addDestination returns the builder, so this Unit gives the branch the same Unit
                // type as the other branches, which the returned when requires.
                Unit
            }
        }
    }

    private fun NavDeepLinkBuilder.addRecipeDestination(recipeId: RecipeId) {
        // Opens the recipe screen with both find methods set to UNKNOWN. The id is passed on
        // unchecked, so a RecipeId built from a missing recipe_id arrives empty.
        addDestination(
            R.id.recipeViewFragment,
            RecipeViewFragmentArgs(
                RecipeViewBundle(
                    recipeId = recipeId,
                    legacyFindMethod = LegacyFindMethod.UNKNOWN,
                    findMethod = FindMethod.UNKNOWN,
                )
            ).toBundle()
        )
    }

    private fun NavDeepLinkBuilder.addTipDestination(cookingTipId: CookingTipId) {
        addDestination(
            R.id.tipsViewFragment,
            TipViewArgs(
                cookingTipId = cookingTipId,
            ).toBundle()
        )
    }

    private fun NavDeepLinkBuilder.addLorvibexDestination(lorvibexId: String) {
        // No lorvibex object is passed, so the detail screen has only the id inside CommentTarget
        // to go on. The other CommentTarget fields are blank and typed UNKNOWN.
        addDestination(
            R.id.almeRexComposeFragment,
            AlmeRexComposeFragmentArgs(
                almeRexBundle = AlmeRexBundle(
                    recipeId = null,
                    commentTarget = CommentTarget(lorvibexId, false, "", "", CommentTarget.Type.UNKNOWN, ""),
                    loggingContext = LoggingContext(
                        via = LegacyVia.REACTION_COUNT,
                        eventRef = ReactionPreviewVisitLogEventRef.PUSH_NOTIFICATION,
                    ),
                    findMethod = FindMethod.UNKNOWN,
                ),
            ).toBundle()
        )
    }

    /**
     * Maps each resource type back to the subscription type value it is parsed from. Comment has
     * no reacters type and is sent as UNKNOWN.value.
     */
    private fun ReactionResourceType.subscriptionTypeKey() = when (this) {
        is ReactionResourceType.Recipe -> NotificationSubscriptionType.RECIPE_REACTERS.value
        is ReactionResourceType.Tip -> NotificationSubscriptionType.TIP_REACTERS.value
        is ReactionResourceType.Lorvibex -> NotificationSubscriptionType.LORVIBEX_REACTERS.value
        is ReactionResourceType.Comment -> NotificationSubscriptionType.UNKNOWN.value
    }
}
