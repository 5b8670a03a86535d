/*
 * Turns CommentNotificationData into Android notifications of three kinds: a single comment, a
 * group summary, or a failed-reply notice. buildNotification picks the path from the type. Each
 * path starts from buildBaseBuilder, which sets the shared channel, grouping and title/text rules.
 * The path then adds its own tap intent, style and actions. Except for the summary, the tap target
 * comes from createContentIntent, which opens one of three screens: lorvibex, media viewer or
 * comment thread. Reply and retry actions broadcast to CommentDirectReplyReceiver with the whole
 * data attached. isConfigurationEnabled is read on each call and decides both whether a reply
 * action is offered and whether the root comment or the comment itself is targeted.
 */
package comment.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder
import app.home.ui.AppLaunchOrigin
import app.mediaviewer.MediaViewerFragmentArgs
import app.notifications.push.NotificationImageStyle
import app.search.nav.createDestinationIntent
import app.search.nav.createPendingIntentWithSetUp
import comment.almerex.AlmeRexComposeFragmentArgs
import comment.ui.CommentThreadComposeFragmentArgs
import com.torvera.android.app.pushnotifications.NotificationBitmapLoader
import com.torvera.android.app.pushnotifications.comments.CommentDirectReplyReceiver
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.comment.CommentThreadBundle
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.torvera.mobile.kmp.type.FindMethod
import com.sellevik.android.recipe.search.restoftheworld.R
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import locale.settings.LocaleConfigurationRepository
import notification.channels.NotificationChannelConfig

class CommentNotificationBuilder(
    private val notificationBitmapLoader: NotificationBitmapLoader,
    private val featureTogglesRepository: FeatureToggleStore,
    private val configurationRepository: LocaleConfigurationRepository,
) {
    companion object

    /**
     * A new launch origin is built on each access, tagged with the COMMENT subscription value, so
     * screens opened from these notifications can tell they came from a comment push.
     */
    private val commentSubscription: AppLaunchOrigin.FromPushNotification
        get() = AppLaunchOrigin.FromPushNotification(NotificationSubscriptionType.COMMENT.value)

    private fun buildBaseBuilder(
        context: Context,
        data: CommentNotificationData,
        isGroupSummary: Boolean = false,
        isErrorNotification: Boolean = false,
        errorMessage: String? = null,
    ): NotificationCompat.Builder {
        val title = data.title
        val body = data.body

        // Title falls back to body, then to "". Example: title null and body "Nice!" gives title
        // "Nice!", and the next block then blanks the text because it equals the body.
        val contentTitle = when {
            !title.isNullOrBlank() -> title
            !body.isNullOrBlank() -> body
            else -> ""
        }

        val contentText = when {
            // The body is already shown as the title.
            contentTitle == data.body -> ""
            // Reached only when the title differs from the body. An explicit errorMessage wins
            // over the default string resource.
            isErrorNotification -> errorMessage
                ?: context.getString(R.string.cooking_log_comment_notification_error_msg_adding)

            else -> data.body
        }

        // All kinds share one channel and the rootGroupKey group. With GROUP_ALERT_SUMMARY only
        // the summary alerts, so the child notifications in a group stay silent.
        return NotificationCompat.Builder(context, NotificationChannelConfig.CommentsHighChannel.channelId)
            .setSmallIcon(R.drawable.ic_torvera_icon_for_notifications)
            .setColor(ContextCompat.getColor(context, R.color.orange500))
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setAutoCancel(true)
            .setGroup(data.rootGroupKey)
            .setGroupSummary(isGroupSummary)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
    }

    /**
     * errorMessage is used only by the COMMENT_REPLY_ERROR path. The when is exhaustive over the
     * enum, so a new constant must get a branch here.
     */
    fun buildNotification(
        context: Context,
        data: CommentNotificationData,
        type: CommentNotificationType2,
        errorMessage: String? = null,
    ): Notification {
        return when (type) {
            CommentNotificationType2.COMMENT -> buildCommentNotification(context, data)
            CommentNotificationType2.SUMMARY -> buildSummaryNotification(context, data)
            CommentNotificationType2.COMMENT_REPLY_ERROR -> buildErrorNotification(context, data, errorMessage)
        }
    }

    private fun buildCommentNotification(context: Context, data: CommentNotificationData): Notification {
        val intent = createContentIntent(context, data)

        val builder = buildBaseBuilder(context, data)
            .setContentIntent(intent)

        // A blank URL skips the large icon entirely. With an attachment the icon loads in
        // LARGE_ICON style, otherwise in USER_ICON style, and the avatar drawable is the
        // placeholder.
        if (data.largeIconImageUrl.isNotBlank()) {
            val hasAttachment = data.attachmentUrl.isNullOrEmpty().not()
            builder.setLargeIcon(loadLargeIcon(data.largeIconImageUrl, context, hasAttachment))
        }

        // With an attachment bitmap the expanded view shows the picture, and bigLargeIcon(null)
        // hides the large icon there; the cast picks the Bitmap overload. When no bitmap comes
        // back, for example because attachmentUrl is null, the body is shown as expandable text.
        loadAttachmentBitmap(data.attachmentUrl, context)?.let { bitmap ->
            val bigPictureStyle = NotificationCompat.BigPictureStyle()
                .bigPicture(bitmap)
                .bigLargeIcon(null as Bitmap?)
                .setBigContentTitle(data.title)
                .setSummaryText(data.body)
            builder.setStyle(bigPictureStyle)
        } ?: builder.setStyle(NotificationCompat.BigTextStyle().bigText(data.body))

        // This list holds the trigger actions that get no reply button. Example: with the check
        // off and triggerAction equal to COMMENT_REPLY.value, the value is not in the list, so the
        // reply action is added.
        val triggerActions = if (isConfigurationEnabled()) {
            listOf(
                CommentNotificationType.COMMENT_REPLY.value,
                CommentNotificationType.COMMENT_TO_PLANNER.value,
            )
        } else {
            listOf(
                CommentNotificationType.COMMENT_TO_PLANNER.value,
            )
        }

        if (!triggerActions.contains(data.triggerAction)) {
            val replyTitle = context.getString(R.string.reply)

            val action = NotificationCompat.Action.Builder(
                R.drawable.ic_notification_action_reply,
                replyTitle,
                createReplyIntent(context, data),
            )

            // The typed reply comes back under this key, so whatever reads the result must use the
            // same string.
            val remoteInput = RemoteInput.Builder("REPLY_INPUT_RESULT_KEY").build()

            action.addRemoteInput(remoteInput)

            builder.addAction(action.build())
        }

        return builder.build()
    }

    /**
     * A null URL returns null without touching the loader. An empty string is still passed through
     * to it.
     */
    private fun loadAttachmentBitmap(attachmentUrl: String?, context: Context): Bitmap? {
        return attachmentUrl?.let {
            notificationBitmapLoader.getBitmapOrPlaceholder(
                context,
                it,
                NotificationImageStyle.BIG_PICTURE,
            )
        }
    }

    private fun loadLargeIcon(largeIconImageUrl: String, context: Context, hasAttachment: Boolean): Bitmap? {
        return notificationBitmapLoader.getBitmapOrPlaceholder(
            context,
            largeIconImageUrl,
            if (hasAttachment) NotificationImageStyle.LARGE_ICON else NotificationImageStyle.USER_ICON,
            placeHolder = R.drawable.img_avatar_placeholder,
        )
    }

    /**
     * The retry action reuses the reply broadcast but has no RemoteInput, so tapping it sends the
     * stored data again without new text.
     */
    private fun buildErrorNotification(
        context: Context,
        data: CommentNotificationData,
        errorMessage: String?,
    ): Notification {
        val intent = createContentIntent(context, data)

        val builder = buildBaseBuilder(context, data, isErrorNotification = true, errorMessage = errorMessage)
            .setContentIntent(intent)

        builder.addAction(
            NotificationCompat.Action.Builder(
                R.drawable.ic_notification_action_reply,
                context.getString(R.string.try_again),
                createReplyIntent(context, data),
            ).build(),
        )

        return builder.build()
    }

    /**
     * The summary is marked as group summary with an empty InboxStyle and its own tap target. It
     * shares rootGroupKey with the comment notifications it collapses.
     */
    private fun buildSummaryNotification(context: Context, data: CommentNotificationData): Notification {
        val intent = createSummaryIntent(context)

        return buildBaseBuilder(context, data, true)
            .setStyle(NotificationCompat.InboxStyle())
            .setContentIntent(intent)
            .build()
    }

    /**
     * Delegates to the locale repository on every call, so the result is not cached between
     * builds.
     */
    private fun isConfigurationEnabled(): Boolean {
        return configurationRepository.isJapanProvider()
    }

    private fun createContentIntent(context: Context, data: CommentNotificationData): PendingIntent {
        return when {
            // The first match wins. A lorvibex label beats an attachment, and any non-null
            // attachment opens the media viewer instead of the thread.
            data.commentLabel == CommentLabel.LORVIBEX -> createLorvibexIntent(context, data)
            data.attachmentUrl != null -> createMediaIntent(context, data)
            else -> createCommentIntent(context, data)
        }
    }

    /**
     * The deep-link builder is configured inside the receiver lambda, and navigateToComments sets
     * the thread destination on it.
     */
    private fun createCommentIntent(context: Context, data: CommentNotificationData): PendingIntent {
        return context.createPendingIntentWithSetUp(
            appLaunchOrigin = commentSubscription,
        ) {
            navigateToComments(data, this)
        }
    }

    private fun createSummaryIntent(context: Context): PendingIntent {
        return context.createDestinationIntent(
        )
    }

    private fun navigateToComments(data: CommentNotificationData, createNavigationIntent: NavDeepLinkBuilder) {
        if (featureTogglesRepository.isToggleEnabled(FeatureToggle.PREMIUM_SERVICE)) {
            createNavigationIntent.addDestination(R.id.searchHomeFragment)
        }

        // The thread is opened for the commentable identified by the data's id and model type.
        val commentable = Commentable(
            id = data.commentableId,
            modelType = data.commentableType,
        )

        // When isConfigurationEnabled the thread targets the root comment. createLorvibexIntent
        // makes the same choice.
        val getTarget = if (isConfigurationEnabled()) {
            data.createRootCommentTarget()
        } else {
            data.createCommentTarget()
        }
        val commentThreadInitialData = CommentThreadInitialData(
            commentable = commentable,
            target = getTarget,
            label = data.commentLabel,
        )
        // The thread opens with NOTIFICATION as find method and carries the trigger action and
        // label from the push.
        createNavigationIntent.setDestination(
            R.id.commentThreadComposeFragment,
            CommentThreadComposeFragmentArgs(
                CommentThreadBundle(
                    initialData = commentThreadInitialData,
                    findMethod = LegacyFindMethod.NOTIFICATION,
                    triggerAction = data.triggerAction,
                ),
            ).toBundle(),
        )
    }

    private fun createLorvibexIntent(context: Context, data: CommentNotificationData): PendingIntent {
        // For valrilia the commentable id is used as the recipe id.
        val recipeId = RecipeId(data.commentableId)
        val triggerAction = data.triggerAction
        // The lorvibex screen needs a target. A null target throws IllegalStateException while the
        // notification is being built.
        val commentTarget = checkNotNull(
            if (isConfigurationEnabled()) {
                data.createRootCommentTarget()
            } else {
                data.createCommentTarget()
            },
        ) { "CommentTarget should not be null" }
        // Example: COMMENT_TO_AUTHOR.value maps to LegacyVia.COMMENT_TO_AUTHOR. Any value outside
        // the three listed gives UNKNOWN.
        val via = when (data.triggerAction) {
            CommentNotificationType.COMMENT_REPLY.value -> LegacyVia.COMMENT_REPLY
            CommentNotificationType.COMMENT_TO_AUTHOR.value -> LegacyVia.COMMENT_TO_AUTHOR
            CommentNotificationType.COMMENT_TO_PLANNER.value -> LegacyVia.COMMENT_TO_PLANNER
            else -> LegacyVia.UNKNOWN
        }
        val loggingContext = LoggingContext(
            findMethod = LegacyFindMethod.NOTIFICATION,
            via = via,
        )
        // The bundle takes the multiplatform FindMethod, while the logging context above takes
        // LegacyFindMethod, both NOTIFICATION.
        val bundle = AlmeRexBundle(
            recipeId = recipeId,
            commentTarget = commentTarget,
            triggerAction = triggerAction,
            loggingContext = loggingContext,
            findMethod = FindMethod.NOTIFICATION,
        )
        return context.createDestinationIntent(
            destId = R.id.almeRexComposeFragment,
            args = AlmeRexComposeFragmentArgs(bundle).toBundle(),
            appLaunchOrigin = commentSubscription,
        )
    }

    /**
     * Reached only when attachmentUrl is non-null. The viewer gets a one-element array with that
     * URL as an Image.
     */
    private fun createMediaIntent(context: Context, data: CommentNotificationData): PendingIntent {
        val mediaContents = arrayOf<MediaAttachment>(
            Image(
                url = data.attachmentUrl,
            ),
        )

        return context.createDestinationIntent(
            destId = R.id.mediaViewerFragment,
            args = MediaViewerFragmentArgs(
                mediaAttachments = mediaContents,
            ).toBundle(),
            appLaunchOrigin = commentSubscription,
        )
    }

    /**
     * An explicit broadcast to the receiver carries the whole data under NOTIFICATION_DATA_ID_KEY.
     * notificationId is the request code, so each notification keeps its own PendingIntent, and
     * FLAG_UPDATE_CURRENT refreshes its extras when the same id is built again, for example by the
     * error notification. From API 31 a mutability flag must be stated.
     */
    private fun createReplyIntent(context: Context, data: CommentNotificationData): PendingIntent {
        val i = Intent(context, CommentDirectReplyReceiver::class.java)
            .putExtra("NOTIFICATION_DATA_ID_KEY", data)
        // FLAG_MUTABLE is required to be able to get the input from the intent.
        val flagMutable =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getBroadcast(context, data.notificationId, i, flagMutable)
    }
}
