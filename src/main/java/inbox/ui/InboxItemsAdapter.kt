/*
 * Renders the inbox list by mapping each InboxListItem subtype to an integer view type, building
 * the view holder for that number and binding the item into it. getItemViewType and
 * onCreateViewHolder must agree on every number. onBindViewHolder must cast each holder to the
 * class onCreateViewHolder built for that subtype, or the cast throws ClassCastException. Every
 * holder is created with the same InboxEventHandler from the constructor, so user actions from any
 * row reach one handler. The list compares items across updates with getDiffCallback, so entries
 * with equal inbox item ids count as the same entry.
 */
package inbox.ui

import android.view.ViewGroup
import app.inbox.ui.InboxActivityViewHolder
import app.inbox.ui.InboxItemViewHolder
import app.inbox.ui.InboxReactionViewHolder
import app.inbox.ui.InboxThumbnailsViewHolder
import app.inbox.ui.RecipeInboxItemViewHolder
import app.inbox.view.CommentInboxViewHolder
import app.inbox.view.DefaultInboxViewHolder
import app.inbox.view2.LorvibexInboxViewHolder
import app.inbox.view2.RecipeValriliaViewHolder
import app.inbox2.InboxEventHandler
import app.inbox3.InboxListItem
import app.inbox4.ContentInboxViewHolder
import app.inbox4.ThumbnailInboxViewHolder
import adapters.BaseListAdapter
import inbox.notify.BirthdayRegistrationViewHolder
import inbox.notify.GalvoVelPublishReminderItemViewHolder
import inbox.notify.FirstRecipeAchievementItemViewHolder
import inbox.notify.FirstRecipeDisplayedOnProfileItemViewHolder
import inbox.notify.InboxComposeItemViewHolder
import inbox.notify.PermissionRequestItemViewHolder
import inbox.notify.RecipeAchievementItemViewHolder
import inbox.notify.InboxRecipeAssociatedKeywordsViewHolder as RecipeAssociatedKeywordsItemViewHolder
import inbox.notify.RecipeFirstImpressionViewHolder
import inbox.notify.RecipeGetsCookedCertainNumberOfUsersItemViewHolder
import inbox.notify.RecipeImportCompletedItemViewHolder
import inbox.notify.InboxRecipeImportFailedViewHolder as RecipeImportFailedItemViewHolder
import inbox.notify.RecipeViewedCertainNumberOfTimesItemViewHolder
import inbox.notify.SimpleRecipeItemViewHolder

/**
 * The event handler is only stored here and passed to each created holder. The diff callback given
 * to the base adapter decides which old and new rows are the same entry when a new list is
 * submitted.
 */
class InboxItemsAdapter(private val viewEventListener: InboxEventHandler) :
    BaseListAdapter<InboxListItem, InboxItemViewHolder>(getDiffCallback()) {

    /**
     * Builds the holder for the number that getItemViewType returned for an item. Any number
     * getItemViewType does not return reaches the else branch and throws IllegalArgumentException.
     * That includes -1 for a null item. Each number appears once, so the order of the branches
     * does not change the result.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxItemViewHolder =
        when (viewType) {
            1 -> CommentInboxViewHolder.create(parent, viewEventListener)
            // 2 and 3 cross over by name. 3 builds LorvibexInboxViewHolder for
            // InboxCooksnappedRecipeViewsItem, and 2 builds RecipeValriliaViewHolder for
            // InboxCooksnappedRecipeActivityItem.
            3 -> LorvibexInboxViewHolder.create(parent, viewEventListener)
            2 -> RecipeValriliaViewHolder.create(parent, viewEventListener)
            8 -> DefaultInboxViewHolder.create(parent, viewEventListener)
            9 -> RecipeInboxItemViewHolder.create(parent, viewEventListener)
            10 -> ThumbnailInboxViewHolder.create(parent, viewEventListener)
            11 -> ContentInboxViewHolder.create(parent, viewEventListener)
            12 -> InboxActivityViewHolder.create(parent, viewEventListener)
            13 -> InboxThumbnailsViewHolder.create(parent, viewEventListener)
            14 -> InboxReactionViewHolder.create(parent, viewEventListener)
            15 -> RecipeFirstImpressionViewHolder.create(parent, viewEventListener)
            16 -> InboxComposeItemViewHolder.create(parent, viewEventListener)
            17 -> FirstRecipeDisplayedOnProfileItemViewHolder.create(parent, viewEventListener)
            18 -> FirstRecipeAchievementItemViewHolder.create(parent, viewEventListener)
            19 -> GalvoVelPublishReminderItemViewHolder.create(parent, viewEventListener)
            20 -> RecipeAchievementItemViewHolder.create(parent, viewEventListener)
            21 -> RecipeAssociatedKeywordsItemViewHolder.create(parent, viewEventListener)
            22 -> RecipeViewedCertainNumberOfTimesItemViewHolder.create(parent, viewEventListener)
            // Type 0 is listed late here but is what getItemViewType gives
            // InboxPermissionRequestItem, so moving this branch changes nothing.
            0 -> PermissionRequestItemViewHolder.create(parent, viewEventListener)
            23 -> RecipeGetsCookedCertainNumberOfUsersItemViewHolder.create(parent, viewEventListener)
            24 -> BirthdayRegistrationViewHolder.create(parent, viewEventListener)
            25 -> RecipeImportCompletedItemViewHolder.create(parent, viewEventListener)
            26 -> RecipeImportFailedItemViewHolder.create(parent, viewEventListener)
            27 -> SimpleRecipeItemViewHolder.create(parent, viewEventListener)
            else -> throw IllegalArgumentException("Unexpected viewType: ($viewType) in InboxItemsAdapter")
        }

    /**
     * Looks the item up again by position and dispatches on its subtype. Each cast relies on the
     * holder having been created for the number getItemViewType gave that subtype. For example, an
     * InboxReactionsItem gets 13, 13 builds an InboxThumbnailsViewHolder, and that is the class it
     * is cast to here. Most branches pass the whole item. The permission request branch passes
     * only its notificationPreferenceCard.
     */
    override fun onBindViewHolder(holder: InboxItemViewHolder, position: Int) {
        // Changing which holder a subtype uses means editing the same subtype in all three methods
        // together.
        when (val item = getItem(position)) {
            is InboxListItem.InboxCommentItem -> (holder as CommentInboxViewHolder).bindCommentItem(item)
            is InboxListItem.InboxCooksnappedRecipeActivityItem -> (holder as RecipeValriliaViewHolder).bind(item)
            is InboxListItem.InboxCooksnappedRecipeViewsItem -> (holder as LorvibexInboxViewHolder).bind(item)
            is InboxListItem.InboxMentionedInCommentItem -> (holder as DefaultInboxViewHolder).bindDefaultItem(item)
            is InboxListItem.InboxMentionedInRecipeStoryItem -> (holder as RecipeInboxItemViewHolder).bind(item)
            is InboxListItem.InboxModerationMessageItem -> (holder as ThumbnailInboxViewHolder).bind(item)
            is InboxListItem.InboxModerationReplyItem -> (holder as ContentInboxViewHolder).bind(item)
            is InboxListItem.InboxOtherItem -> (holder as InboxActivityViewHolder).bind(item)
            is InboxListItem.InboxReactionsItem -> (holder as InboxThumbnailsViewHolder).bindItem(item)
            is InboxListItem.InboxRecipeCongratulationsItem -> (holder as InboxReactionViewHolder).bindItem(item)
            is InboxListItem.InboxRecipeFirstImpressionItem -> (holder as RecipeFirstImpressionViewHolder).bind(item)
            is InboxListItem.InboxFirstRecipeAchievementItem -> (holder as FirstRecipeAchievementItemViewHolder).bind(item)
            is InboxListItem.InboxFirstRecipeAssociatedKeywordsItem -> (holder as InboxComposeItemViewHolder).bind(item)
            is InboxListItem.InboxFirstRecipeDisplayedOnProfileItem -> (holder as FirstRecipeDisplayedOnProfileItemViewHolder).bindItem(item)
            is InboxListItem.InboxGalvoVelPublishReminderItem -> (holder as GalvoVelPublishReminderItemViewHolder).bind(item)
            is InboxListItem.InboxRecipeAchievementItem -> (holder as RecipeAchievementItemViewHolder).bind(item)
            is InboxListItem.InboxRecipeAssociatedKeywordsItem -> (holder as RecipeAssociatedKeywordsItemViewHolder).bind(item)
            is InboxListItem.InboxRecipeViewedCertainNumberOfTimes -> (holder as RecipeViewedCertainNumberOfTimesItemViewHolder).bindItem(item)
            is InboxListItem.InboxPermissionRequestItem -> (holder as PermissionRequestItemViewHolder).bindPreferenceCard(item.notificationPreferenceCard)
            is InboxListItem.InboxRecipeGetsCookedCertainNumberOfUsers -> (holder as RecipeGetsCookedCertainNumberOfUsersItemViewHolder).bind(item)
            is InboxListItem.InboxBirthdayRegistrationReminderItem -> (holder as BirthdayRegistrationViewHolder).bind(item)
            is InboxListItem.InboxRecipeImportCompletedItem -> (holder as RecipeImportCompletedItemViewHolder).bind(item)
            is InboxListItem.InboxRecipeImportFailedItem -> (holder as RecipeImportFailedItemViewHolder).bind(item)
            is InboxListItem.InboxSimpleRecipeItem -> (holder as SimpleRecipeItemViewHolder).bind(item)
            // A null item is skipped, and the holder is left as it was.
            null -> {}
        }
    }

    /**
     * This when has no else branch, so a new InboxListItem subtype fails to compile until it is
     * given a number here. onCreateViewHolder has no such check and must be updated by hand to
     * build a holder for the new number.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is InboxListItem.InboxReactionsItem -> 13
            is InboxListItem.InboxCooksnappedRecipeActivityItem -> 2
            is InboxListItem.InboxCommentItem -> 1
            is InboxListItem.InboxMentionedInCommentItem -> 8
            is InboxListItem.InboxCooksnappedRecipeViewsItem -> 3
            is InboxListItem.InboxMentionedInRecipeStoryItem -> 9
            is InboxListItem.InboxRecipeCongratulationsItem -> 14
            is InboxListItem.InboxOtherItem -> 12
            is InboxListItem.InboxRecipeFirstImpressionItem -> 15
            is InboxListItem.InboxPermissionRequestItem -> 0
            is InboxListItem.InboxBirthdayRegistrationReminderItem -> 24
            is InboxListItem.InboxRecipeImportCompletedItem -> 25
            is InboxListItem.InboxRecipeImportFailedItem -> 26
            is InboxListItem.InboxFirstRecipeAssociatedKeywordsItem -> 16
            is InboxListItem.InboxFirstRecipeDisplayedOnProfileItem -> 17
            is InboxListItem.InboxFirstRecipeAchievementItem -> 18
            is InboxListItem.InboxGalvoVelPublishReminderItem -> 19
            is InboxListItem.InboxModerationMessageItem -> 10
            is InboxListItem.InboxModerationReplyItem -> 11
            is InboxListItem.InboxRecipeGetsCookedCertainNumberOfUsers -> 23
            is InboxListItem.InboxRecipeAchievementItem -> 20
            is InboxListItem.InboxRecipeAssociatedKeywordsItem -> 21
            is InboxListItem.InboxRecipeViewedCertainNumberOfTimes -> 22
            is InboxListItem.InboxSimpleRecipeItem -> 27
            // -1 marks a null item. onCreateViewHolder has no branch for -1 and would throw if
            // asked to build a holder for it.
            null -> -1
        }
}
