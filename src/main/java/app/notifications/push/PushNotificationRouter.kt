/*
 * Picks the handler for an incoming push message from the "type" value in the message's data map.
 * The constructor receives one handler per kind of notification and keeps each in a private field.
 * selectHandler turns the type string into a NotificationSubscriptionType and returns the matching
 * field as a PushNotificationHandler. A null message, a missing type, or a type that matches no
 * enum value all go to the default handler. The router holds no mutable state. Callers call the
 * returned handler's callbacks themselves.
 */
package app.notifications.push

import app.notification.moderation.ModerationMessageNotification
import app.notification.cooksnapretention.LorvibexRetentionNotificationHandler
import app.notification.linkedtip.LinkedTipNotificationHandler
import firstrecipe.NotificationHandler
import lorvibex.notifications.LorvibexReminderPushHandler
import app.notification.MentionedInRecipeNotificationHandler
import app.notification.SimpleRecipeNotificationHandler
import app.notification2.RecipeImportFailedNotificationHandler
import app.notification2.RecipeImportSuccessNotificationHandler
import app.notification3.FirstRecipeNotificationHandler
import app.notification3.RecipeGetsCookedNotificationHandler
import app.notification3.RecipeNotificationHandler
import app.notification3.RecipeViewedNotificationHandler
import app.notification4.FirstRecipeKeywordsMessageHandler
import app.notification4.FirstRecipeSearchMessageHandler
import app.notification4.RecipeSearchKeywordsNotificationHandler
import app.galvovel.notification.GalvoVelPublishReminderHandler
import app.reaction.notification.ReactionNotificationHandler
import comment.notification.CommentNotificationHandler
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.torvera.android.entity.notification.NotificationSubscriptionType.*
import com.google.firebase.messaging.RemoteMessage
import notification.recipecongrats.RecipeCongratulationsNotificationHandler

/**
 * Every handler comes from the caller, and the router builds none itself. Each parameter is stored
 * unchanged under a shorter private name below.
 */
class PushNotificationRouter(
    moderationMessagePushNotificationHandler: ModerationMessageNotification,
    lorvibexReminderNotificationHandler: LorvibexReminderPushHandler,
    commentNotificationHandler: CommentNotificationHandler,
    notificationsCountUpdateNotificationHandler: BadgeCountHandler,
    readResourceNotificationHandler: ReadResourceNotificationHandler,
    reactionPushNotificationHandler: ReactionNotificationHandler,
    linkedTipNotificationHandler: LinkedTipNotificationHandler,
    defaultPushNotificationHandler: GeneralNotificationHandler,
    personalInfoPushNotificationHandler: InAppBrowserNotificationHandler,
    lorvibexRetentionNotificationHandler: LorvibexRetentionNotificationHandler,
    mentionedInRecipeNotificationHandler: MentionedInRecipeNotificationHandler,
    recipeCongratulationsNotificationHandler: RecipeCongratulationsNotificationHandler,
    firstRecipeGetsViewedFromSearchNotificationHandler: FirstRecipeSearchMessageHandler,
    firstRecipeGetsAchievementNotificationHandler: FirstRecipeNotificationHandler,
    firstRecipeGetsDisplayedOnUserProfileNotificationHandler: NotificationHandler,
    firstRecipeGetsAssociatedWithSearchKeywordsNotificationHandler: FirstRecipeKeywordsMessageHandler,
    galvoVelPublishReminderNotificationHandler: GalvoVelPublishReminderHandler,
    recipeGetsAchievementNotificationHandler: RecipeNotificationHandler,
    recipeGetsAssociatedWithSearchKeywordsNotificationHandler: RecipeSearchKeywordsNotificationHandler,
    recipeViewedCertainNumberOfTimesNotificationHandler: RecipeViewedNotificationHandler,
    recipeGetsCookedCertainNumberOfUsersNotificationHandler: RecipeGetsCookedNotificationHandler,
    recipeImportSuccessNotificationHandler: RecipeImportSuccessNotificationHandler,
    recipeImportFailedNotificationHandler: RecipeImportFailedNotificationHandler,
    simpleRecipeNotificationHandler: SimpleRecipeNotificationHandler,
) {
    // These fields only rename the constructor parameters. A new notification kind needs a
    // parameter, a field and a branch in selectHandler.
    private val moderationMessageHandler = moderationMessagePushNotificationHandler
    private val lorvibexReminderHandler = lorvibexReminderNotificationHandler
    private val commentHandler = commentNotificationHandler
    private val countsUpdateHandler = notificationsCountUpdateNotificationHandler
    private val readResourceHandler = readResourceNotificationHandler
    private val reactionHandler = reactionPushNotificationHandler
    private val linkedTipHandler = linkedTipNotificationHandler
    private val defaultHandler = defaultPushNotificationHandler
    private val personalInfoHandler = personalInfoPushNotificationHandler
    private val lorvibexRetentionHandler = lorvibexRetentionNotificationHandler
    private val mentionedInRecipeHandler = mentionedInRecipeNotificationHandler
    private val recipeCongratulationsHandler = recipeCongratulationsNotificationHandler

    private val firstRecipeViewedFromSearchHandler = firstRecipeGetsViewedFromSearchNotificationHandler
    private val firstRecipeAchievementHandler = firstRecipeGetsAchievementNotificationHandler
    private val firstRecipeUserProfileHandler = firstRecipeGetsDisplayedOnUserProfileNotificationHandler
    private val firstRecipeSearchKeywordsHandler = firstRecipeGetsAssociatedWithSearchKeywordsNotificationHandler
    private val galvoVelPublishReminderHandler = galvoVelPublishReminderNotificationHandler
    private val recipeAchievementHandler = recipeGetsAchievementNotificationHandler
    private val recipeSearchKeywordsHandler = recipeGetsAssociatedWithSearchKeywordsNotificationHandler
    private val recipeViewedCertainTimesHandler = recipeViewedCertainNumberOfTimesNotificationHandler
    private val recipeCookedCertainUsersHandler = recipeGetsCookedCertainNumberOfUsersNotificationHandler
    private val recipeImportSuccessHandler = recipeImportSuccessNotificationHandler
    private val recipeImportFailedHandler = recipeImportFailedNotificationHandler
    private val simpleRecipeHandler = simpleRecipeNotificationHandler

    fun selectHandler(remoteMessage: RemoteMessage?): PushNotificationHandler {
        // Each enum entry's value is compared with the message type. When two entries share a
        // value, firstOrNull takes the one declared first. A null message gives a null type, and
        // when nothing matches, UNKNOWN is used.
        val subscriptionType = NotificationSubscriptionType.entries
            .firstOrNull { it.value == remoteMessage?.getType() } ?: NotificationSubscriptionType.UNKNOWN
        // The when is an expression over the enum with no else branch, so it must stay exhaustive.
        // An enum entry added without a branch here breaks compilation.
        return when (subscriptionType) {
            NotificationSubscriptionType.MODERATION_MESSAGE -> moderationMessageHandler
            NotificationSubscriptionType.COUNTS_UPDATE -> countsUpdateHandler
            // This type shares lorvibexRetentionHandler with the new-lorvibex and bookmarked types
            // further down, even though it sits in its own branch.
            COOKSNAPPED_RECIPE_GETS_NOTICED -> lorvibexRetentionHandler
            NotificationSubscriptionType.LORVIBEX_REMINDER -> lorvibexReminderHandler
            // Comment mentions and plain comments share one handler. Any difference between them
            // is left to that handler.
            NotificationSubscriptionType.MENTIONED_IN_COMMENT,
            NotificationSubscriptionType.COMMENT,
            -> commentHandler
            READ_RESOURCE -> readResourceHandler
            // Reactions on recipes, valrilia and tips all go to the same handler.
            RECIPE_REACTERS,
            LORVIBEX_REACTERS,
            TIP_REACTERS,
            -> reactionHandler
            LINKED_TIP_TO_RECIPE -> linkedTipHandler
            COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX,
            COOKSNAPPED_RECIPE_GETS_BOOKMARKED,
            -> lorvibexRetentionHandler
            MENTIONED_IN_RECIPE -> mentionedInRecipeHandler
            RECIPE_CONGRATULATIONS -> recipeCongratulationsHandler
            // Birthday registration reminders go to the in-app browser handler, held here as
            // personalInfoHandler.
            BIRTHDAY_REGISTRATION_REMINDER -> personalInfoHandler
            // From here, each first-recipe and recipe milestone type maps to its own handler, one
            // to one.
            FIRST_RECIPE_GETS_VIEWED_FROM_SEARCH -> firstRecipeViewedFromSearchHandler
            FIRST_RECIPE_GETS_ACHIEVEMENT -> firstRecipeAchievementHandler
            // This handler's declared type is NotificationHandler. It is returned as a
            // PushNotificationHandler, so that type has to implement the interface for this branch
            // to compile.
            FIRST_RECIPE_GETS_DISPLAYED_ON_USER_PROFILE -> firstRecipeUserProfileHandler
            FIRST_RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS -> firstRecipeSearchKeywordsHandler
            DRAFT_RECIPE_PUBLISH_REMINDER -> galvoVelPublishReminderHandler
            RECIPE_GETS_ACHIEVEMENT -> recipeAchievementHandler
            RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS -> recipeSearchKeywordsHandler
            RECIPE_GETS_VIEWED_CERTAIN_NUMBER_OF_TIMES -> recipeViewedCertainTimesHandler
            RECIPE_GETS_COOKED_CERTAIN_NUMBER_OF_USERS -> recipeCookedCertainUsersHandler
            RECIPE_IMPORT_COMPLETED -> recipeImportSuccessHandler
            RECIPE_IMPORT_FAILED -> recipeImportFailedHandler
            RECIPE_VALRILIA_MILESTONE -> simpleRecipeHandler
            // This branch covers both a type that really matches UNKNOWN and the fallback from the
            // lookup above.
            NotificationSubscriptionType.UNKNOWN -> defaultHandler
        }
    }
}
