/*
 * Models each row of the inbox list as its own type, so code that shows the list can pick the
 * row's form by matching on the subclass. Every row carries the InboxItem behind it. Only the
 * permission request row may carry none, and only that row also holds a notification preference
 * card. Because these are data classes, two rows of the same subclass are equal exactly when their
 * properties are equal.
 */
package app.inbox3

import com.torvera.android.entity.inbox.InboxItem
import com.torvera.android.entity.NotificationPreferenceCard

/**
 * A row of the inbox list: one subclass for each kind of row the adapter shows, each over the inbox item it
 * shows. The permission row leads the list and shows the notification preference card instead of an item.
 */
sealed class InboxListItem {
    /**
     * Nullable only because the permission request row may have no item. Every other subclass
     * narrows it to a non-null InboxItem.
     */
    abstract val inboxItem: InboxItem?

    data class InboxPermissionRequestItem(
        override val inboxItem: InboxItem?,
        val notificationPreferenceCard: NotificationPreferenceCard?,
    ) : InboxListItem()

    /**
     * From here on, each subclass takes a single non-null item and differs from the others only in
     * its type.
     */
    data class InboxCommentItem(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxMentionedInCommentItem(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxCooksnappedRecipeActivityItem(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxCooksnappedRecipeViewsItem(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxOtherItem(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxReactionsItem(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxModerationMessageItem(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxModerationReplyItem(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxMentionedInRecipeStoryItem(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxRecipeCongratulationsItem(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxRecipeFirstImpressionItem(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxFirstRecipeDisplayedOnProfileItem(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxGalvoVelPublishReminderItem(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxFirstRecipeAchievementItem(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxRecipeAchievementItem(override val inboxItem: InboxItem) : InboxListItem()

    /**
     * This class and the next one lack the Item suffix that the other row types use.
     */
    data class InboxRecipeGetsCookedCertainNumberOfUsers(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxRecipeViewedCertainNumberOfTimes(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxFirstRecipeAssociatedKeywordsItem(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxRecipeAssociatedKeywordsItem(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxBirthdayRegistrationReminderItem(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxRecipeImportCompletedItem(override val inboxItem: InboxItem) : InboxListItem()

    data class InboxRecipeImportFailedItem(override val inboxItem: InboxItem) : InboxListItem()

    /**
     * A new row kind needs a subclass here. Any exhaustive when-expression over InboxListItem then
     * fails to compile until it handles the new type.
     */
    data class InboxSimpleRecipeItem(override val inboxItem: InboxItem) : InboxListItem()
}
