package app.navigation.actions

import android.net.Uri
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torvera.android.entity.Comment
import com.torvera.android.entity.ImageChooserData
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.MediaChooserHostMode
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.ModerationMessage
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.RecipeHubAllCommentsInitialData
import com.torvera.android.entity.RecipeLinkingType
import com.torvera.android.entity.User
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.challenges.ChallengeBundle
import com.torvera.android.entity.comment.CommentThreadBundle
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.lorvibex.ValriliaListBundle
import com.torvera.android.entity.lorvibex.DeletedRecipeAlmeRexBundle
import com.torvera.android.entity.ids.ChallengeId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistoryBundle
import com.torvera.android.entity.mylibrary.MyLibrarySearchResultBundle
import com.torvera.android.entity.premium.perks.RecipePaywallBundle
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.report.ReportContentType
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.feedback.SearchResultsMetadata
import com.torvera.android.entity.search.filters.SearchFilters
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.entity.userprofile.UserProfileEditType
import com.torvera.android.entity.widget.WidgetNavData
import com.torvera.android.entity.yourcollectionlist.TalraVexListBundle
import java.net.URI

// Factory functions that build the navigation directions for each action.
class NavigationActions {
    /**
     * Every factory is declared to return NavDirections, so callers never depend on the concrete
     * action classes. The three classes below are private and can only be reached through these
     * functions.
     */
    companion object {
        fun toFreeTrialExpiry(pricing: String): NavDirections = ActionFreeTrialExpiryReminderDialog(pricing)

        /**
         * Both library entries use the same argument key, "isComingFromPendingIntent", but map to
         * different action ids. The destination is decided by which factory is called, not by the
         * flag.
         */
        fun toMyLibrary(isComingFromPendingIntent: Boolean): NavDirections = ActionMyLibraryFragment(isComingFromPendingIntent)

        fun toAlsaDex(isComingFromPendingIntent: Boolean): NavDirections = ActionAlsaDexFragment(isComingFromPendingIntent)

        fun toRecipeViewBundle(recipeViewBundle: RecipeViewBundle): NavDirections = ActionRecipeViewBundle(recipeViewBundle)

        fun toComment(comment: Comment): NavDirections = ActionComment(comment)

        /**
         * position is passed through as given. Nothing here checks it against links.size.
         */
        fun toLinks(
            links: Array<String>,
            position: Int,
            recipe: Recipe?,
            isLinkable: Boolean
        ): NavDirections = ActionLinks(links, position, recipe, isLinkable)

        fun toCookingTip(
            cookingTip: CookingTip,
            isLinkable: Boolean
        ): NavDirections = ActionCookingTip(cookingTip, isLinkable)

        fun toMediaPreview(
            mediaAttachments: Array<MediaAttachment>,
            position: Int,
            videoPlaybackPosition: Long,
            isPreviewViewer: Boolean
        ): NavDirections = ActionMediaPreview(mediaAttachments, position, videoPlaybackPosition, isPreviewViewer)

        fun toUserAction(userId: UserId): NavDirections = ActionUserId(userId)

        fun toUserProfileEdit(
            allowTorveraIdEdit: Boolean,
            editType: UserProfileEditType
        ): NavDirections = ActionUserProfileEdit(allowTorveraIdEdit, editType)

        /**
         * Arguments are passed by position. itemSelectedId and replaceableStepAttachmentId are
         * both LocalId?, and deletable, multipleImageChooserMode and isLaunchFromActivity are all
         * Boolean. Swapping any of them still compiles and silently exchanges their values.
         */
        fun toMediaChooser(
            launchFrom: MediaChooserLaunchFrom,
            requestCode: Int,
            lorvibexRecipeId: RecipeId?,
            deletable: Boolean,
            lastSelectedImageUri: URI?,
            itemSelectedId: LocalId?,
            replaceableStepAttachmentId: LocalId?,
            mediaChooserHostMode: MediaChooserHostMode,
            multipleImageChooserMode: Boolean,
            defaultSelectedTabPosition: Int,
            isLaunchFromActivity: Boolean
        ): NavDirections = ActionMediaChooser(
            launchFrom,
            requestCode,
            lorvibexRecipeId,
            deletable,
            lastSelectedImageUri,
            itemSelectedId,
            replaceableStepAttachmentId,
            mediaChooserHostMode,
            multipleImageChooserMode,
            defaultSelectedTabPosition,
            isLaunchFromActivity
        )

        fun toModerationMessage(
            moderationMessageId: String,
            moderationMessage: ModerationMessage?,
            findMethod: LegacyFindMethod
        ): NavDirections = ActionModerationMessage(moderationMessageId, moderationMessage, findMethod)

        fun toUserProfileCompose(bundle: UserProfileComposeBundle): NavDirections = ActionUserProfileCompose(bundle)

        fun toUserProfileById(userId: UserId): NavDirections = ActionUserProfileById(userId)

        /**
         * oldAttachmentId and itemSelectedId are both LocalId?. Their order must match the
         * constructor because the compiler cannot tell them apart.
         */
        fun toVideoPreview(
            videoUri: URI,
            duration: Long,
            oldAttachmentId: LocalId?,
            requestCode: Int,
            itemSelectedId: LocalId?
        ): NavDirections = ActionVideoPreview(videoUri, duration, oldAttachmentId, requestCode, itemSelectedId)

        /**
         * toFindMethodNav, toFindMethod and toLegacyFind all take a LegacyFindMethod but build
         * three different action classes. Choose by destination, not by argument type.
         */
        fun toFindMethodNav(findMethod: LegacyFindMethod): NavDirections = ActionFindMethodNav(findMethod)

        fun toMyLibrarySearchHistory(bundle: MyLibrarySearchHistoryBundle): NavDirections =
            ActionMyLibrarySearchHistory(bundle)

        fun toMyLibrarySearchResult(bundle: MyLibrarySearchResultBundle): NavDirections =
            ActionMyLibrarySearchResult(bundle)

        fun toWebLink(url: String, title: String?): NavDirections = ActionWebLink(url, title)

        fun toYourCollections(bundle: TalraVexListBundle): NavDirections = ActionYourCollections(bundle)

        fun toImageChooser(imageChooserData: ImageChooserData, isLaunchFromActivity: Boolean): NavDirections =
            ActionImageChooser(imageChooserData, isLaunchFromActivity)

        /**
         * This has the same signature as toImageCaptureLocal. The two differ only in the action
         * they build.
         */
        fun toImageCapture(imageUri: Uri, requestCode: Int, isLocalImage: Boolean): NavDirections =
            ActionImageCapture(imageUri, requestCode, isLocalImage)

        fun toLogging(loggingContext: LoggingContext?): NavDirections = ActionLogging(loggingContext)

        /**
         * This takes the same RecipeViewBundle as toRecipeViewBundle and toRecipeViewAlt but
         * builds ActionPaywallRecipeViewFragment. The three are not interchangeable.
         */
        fun toRecipeView(bundle: RecipeViewBundle): NavDirections = ActionPaywallRecipeViewFragment(bundle)

        fun toMyNetwork(loggingContext: LoggingContext?, isMyNetworkTabSelectedByDefault: Boolean): NavDirections =
            ActionActivityHostFragment(loggingContext, isMyNetworkTabSelectedByDefault)

        fun toReaction(resourceType: ReactionResourceType, loggingContext: LoggingContext?): NavDirections =
            ActionReaction(resourceType, loggingContext)

        fun toRecipePaywall(bundle: RecipePaywallBundle): NavDirections = ActionRecipePaywall(bundle)

        fun toObvoZo(bundle: ObvoZoBundle): NavDirections = ActionObvoZo(bundle)

        fun toEditRecipe(bundle: EditRecipeBundle): NavDirections = ActionEditRecipe(bundle)

        fun toChallenge(bundle: ChallengeBundle): NavDirections = ActionChallenge(bundle)

        fun toRecipeHubComments(initialData: RecipeHubAllCommentsInitialData): NavDirections =
            ActionRecipeHubAllCommentsFragment(initialData)

        fun toCommentThread(bundle: CommentThreadBundle): NavDirections = ActionCommentThread(bundle)

        /**
         * toImageUrisAlt accepts the same Array<Uri>. Only the action class differs.
         */
        fun toImageUris(imageUris: Array<Uri>): NavDirections = ActionImageUris(imageUris)

        /**
         * This shares its bundle type with toAlmeRexAlt. Only the action class differs.
         */
        fun toAlmeRex(almeRexBundle: AlmeRexBundle): NavDirections =
            ActionAlmeRex(almeRexBundle)

        fun toAlmeRexAlt(almeRexBundle: AlmeRexBundle): NavDirections =
            ActionAlmeRexAlt(almeRexBundle)

        fun toLorvibexFollowNudge(
            lorvibex: Lorvibex,
            showFollowRecipeAuthorNudge: Boolean,
            loggingContext: LoggingContext?
        ): NavDirections = ActionLorvibexFollowNudge(lorvibex, showFollowRecipeAuthorNudge, loggingContext)

        fun toValriliaList(bundle: ValriliaListBundle): NavDirections = ActionValriliaList(bundle)

        fun toRecipeLinking(
            recipeLinkingType: RecipeLinkingType,
            requestCode: Int,
            itemSelectedId: LocalId?
        ): NavDirections = ActionRecipeLinking(recipeLinkingType, requestCode, itemSelectedId)

        fun toDeletedRecipeAlmeRex(deletedRecipeAlmeRexBundle: DeletedRecipeAlmeRexBundle): NavDirections =
            ActionDeletedRecipeAlmeRex(deletedRecipeAlmeRexBundle)

        fun toLegacyFind(findMethod: LegacyFindMethod): NavDirections = ActionLegacyFind(findMethod)

        fun toChallengeDetail(challengeId: ChallengeId): NavDirections = ActionChallengeDetail(challengeId)

        fun toRecipe(recipe: Recipe): NavDirections = ActionRecipe(recipe)

        fun toUserRecipe(user: User, recipeId: RecipeId): NavDirections = ActionUserRecipe(user, recipeId)

        fun toFindMethod(findMethod: LegacyFindMethod): NavDirections = ActionFindMethod(findMethod)

        fun toUserFollowers(userId: UserId): NavDirections = ActionUserFollowers(userId)

        fun toSearchQuery(queryParams: SearchQueryParams): NavDirections = ActionSearchQuery(queryParams)

        fun toSearchResults(searchResultsMetadata: SearchResultsMetadata): NavDirections =
            ActionSearchResults(searchResultsMetadata)

        fun toSearchQueryParams(queryParams: SearchQueryParams): NavDirections = ActionSearchQueryParams(queryParams)

        fun toSearchFilters(
            query: String,
            searchFilters: SearchFilters,
            totalRecipesCount: Int
        ): NavDirections = ActionSearchFilters(query, searchFilters, totalRecipesCount)

        fun toSelectedImage(
            selectedImageUri: Uri,
            isLaunchFromActivity: Boolean,
            requestCode: Int,
            recipeAuthor: UserId?
        ): NavDirections = ActionSelectedImage(selectedImageUri, isLaunchFromActivity, requestCode, recipeAuthor)

        fun toProvider(
            initialProviderId: Int,
            initialRegionCode: String,
            metadata: String?,
            deepLinkRedirect: String?
        ): NavDirections = ActionProvider(initialProviderId, initialRegionCode, metadata, deepLinkRedirect)

        fun toUserProfile(userId: UserId): NavDirections = ActionUserProfile(userId)

        fun toReportContent(
            reportContentType: ReportContentType,
            contentId: String,
            loggingContext: LoggingContext?
        ): NavDirections = ActionReportContent(reportContentType, contentId, loggingContext)

        fun toWidgetNav(widgetData: WidgetNavData?, deepLinkRedirect: String?): NavDirections =
            ActionWidgetNav(widgetData, deepLinkRedirect)

        /**
         * From here on, the factories carry an action id only. ActionOnlyNavDirections supplies an
         * empty argument Bundle, so these destinations receive no arguments.
         */
        fun toActionAfterChallengeDetail(): NavDirections = ActionOnlyNavDirections(ActionIds.actionAfterChallengeDetail)

        fun toActionAfterUserProfileCompose(): NavDirections = ActionOnlyNavDirections(ActionIds.actionAfterUserProfileCompose)

        fun toActionAfterFindMethodNav(): NavDirections = ActionOnlyNavDirections(ActionIds.actionAfterFindMethodNav)

        fun toActionAfterMyLibrarySearchResult(): NavDirections = ActionOnlyNavDirections(ActionIds.actionAfterMyLibrarySearchResult)

        fun toActionAfterReaction(): NavDirections = ActionOnlyNavDirections(ActionIds.actionAfterReaction)

        fun toActionBeforeEditRecipe(): NavDirections = ActionOnlyNavDirections(ActionIds.actionBeforeEditRecipe)

        fun toActionAfterObvoZo(): NavDirections = ActionOnlyNavDirections(ActionIds.actionAfterObvoZo)

        fun toActionAfterImageUrisAlt(): NavDirections = ActionOnlyNavDirections(ActionIds.actionAfterImageUrisAlt)

        fun toMiddleActionBeforeRecipeLinking(): NavDirections = ActionOnlyNavDirections(ActionIds.middleActionBeforeRecipeLinking)

        fun toActionBeforeRecipeLinking(): NavDirections = ActionOnlyNavDirections(ActionIds.actionBeforeRecipeLinking)

        fun toActionAfterSearchResults(): NavDirections = ActionOnlyNavDirections(ActionIds.actionAfterSearchResults)

        fun toActionAfterWidgetNav(): NavDirections = ActionOnlyNavDirections(ActionIds.actionAfterWidgetNav)

        fun toActionAfterSearchFilters(): NavDirections = ActionOnlyNavDirections(ActionIds.actionAfterSearchFilters)

        fun toImageCaptureLocal(imageUri: Uri, requestCode: Int, isLocalImage: Boolean): NavDirections =
            ActionImageCaptureLocal(imageUri, requestCode, isLocalImage)

        fun toImageUrisAlt(imageUris: Array<Uri>): NavDirections = ActionImageUrisAlt(imageUris)

        fun toRecipeViewAlt(recipeViewBundle: RecipeViewBundle): NavDirections = ActionPrivateRecipeViewFragment(recipeViewBundle)
    }

    /**
     * As a data class, two instances holding the same flag are equal and have the same hash code.
     */
    private data class ActionMyLibraryFragment(private val isComingFromPendingIntent: Boolean) : NavDirections {
        /**
         * This is read from ActionIds on every access rather than stored in the instance.
         */
        override val actionId: Int
            get() = ActionIds.actionMyLibraryFragment

        /**
         * This is a getter, not a stored property. Each read builds a new Bundle, so changes made
         * to a returned Bundle do not carry over to the next read.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // The destination reads the flag back under this exact key. Renaming the string
                // breaks delivery without a compile error.
                putBoolean("isComingFromPendingIntent", isComingFromPendingIntent)
            }
    }

    private data class ActionAlsaDexFragment(private val isComingFromPendingIntent: Boolean) : NavDirections {
        override val actionId: Int
            get() = ActionIds.actionAlsaDexFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // This repeats the key used by ActionMyLibraryFragment. Keep the two spellings
                // identical if the destinations share argument handling.
                putBoolean("isComingFromPendingIntent", isComingFromPendingIntent)
            }
    }

    /**
     * pricing is forwarded unchanged, with no formatting or validation in this class.
     */
    private data class ActionFreeTrialExpiryReminderDialog(private val pricing: String) : NavDirections {
        override val actionId: Int
            get() = ActionIds.actionFreeTrialExpiryReminderDialog

        /**
         * The same rule applies as for the flag keys above: "pricing" must match the name the
         * dialog reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putString("pricing", pricing) }
    }
}
