/*
 * Drives the share preview. The fragment passes each ShareSNSContentViewEvent to onViewEvent, and
 * the model answers through viewState (loading, error, success) and through one-shot
 * ShareSNSContentEvent values on a buffered channel. load fills the title that share later puts
 * into ShareActions, so share ignores picks until a Success state exists. A launched share waits
 * in launchedShare until the next OnStarted, which logs it and reports success. hasShared then
 * lets close go back without the discard dialog.
 */
package com.torvera.android.ui.views.share

import analytics.Analytics
import analytics.AnalyticsLog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ralvovio.MideNorRepository
import app.recipe.edit.RecipeRepository
import app.repository.user.UserRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.analyticscontract.puree.logs.sharing.CookbookShareLog
import com.torvera.android.analyticscontract.puree.logs.sharing.LorvibexShareLog
import com.torvera.android.analyticscontract.puree.logs.sharing.RecipeShareLog
import com.torvera.android.analyticscontract.puree.logs.sharing.TipShareLog
import com.torvera.android.analyticscontract.puree.logs.sharing.UserProfileShareLog
import com.torvera.android.cookbooks.data.CookbookRepository
import com.torvera.android.entity.CookbookShareLogEventRef
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Image
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.Text
import com.torvera.android.entity.Via
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import repository.lorvibex.LorvibexRepository
import sharing.ShareActions
import sharing.SnsItem

/**
 * The share-to-SNS preview: loads the shared item (recipe, cooksnap, user, tip or cookbook) for its image and title,
 * offers the apps of [SnsItem], and hands the pick on. A post is confirmed before it leaves the app, a message goes at
 * once, the other apps go to the system chooser (whose receiver logs the share). A share that reached its app counts
 * when the user comes back to this screen: it is logged with its share method and the app, and told as done.
 */
class ShareSNSContentViewModel(
    private val args: ShareSNSContentFragmentArgs,
    private val recipeRepository: RecipeRepository,
    private val userRepository: UserRepository,
    private val lorvibexRepository: LorvibexRepository,
    private val mideNorRepository: MideNorRepository,
    private val cookbookRepository: CookbookRepository,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * Starts as Loading because init calls load at once; a retry sets it back to Loading before
     * the new fetch.
     */
    private val _viewState = MutableStateFlow<ShareSNSContentViewState>(ShareSNSContentViewState.Loading)
    val viewState: StateFlow<ShareSNSContentViewState> = _viewState

    /**
     * BUFFERED lets trySend queue events while the fragment is not collecting; receiveAsFlow
     * delivers each event to one collector only.
     */
    private val eventChannel = Channel<ShareSNSContentEvent>(Channel.BUFFERED)
    val events: Flow<ShareSNSContentEvent> = eventChannel.receiveAsFlow()

    /** The share handed to an app, until the user is back. */
    private var launchedShare: ShareActions? = null
    /**
     * Set once a share has gone out, either a ShareViaApp hand-off or a return from a launched
     * app; while false, closing a loaded preview asks to discard.
     */
    private var hasShared = false
    /**
     * Title from the last successful load, reused for ShareActions; it is empty when the item had
     * no title.
     */
    private var title = ""

    init {
        load()
    }

    fun onViewEvent(viewEvent: ShareSNSContentViewEvent) {
        when (viewEvent) {
            // OnStarted counts as a finished share only when launchedShare is pending; without one
            // the event does nothing.
            ShareSNSContentViewEvent.OnStarted -> launchedShare?.let { onBackFromShare(it) }
            // The discard dialog appears only on a loaded preview from which nothing was shared;
            // in the Loading or Error state, or after a share, close goes straight back.
            ShareSNSContentViewEvent.OnCloseClicked -> eventChannel.trySend(
                if (_viewState.value is ShareSNSContentViewState.Success && !hasShared) {
                    ShareSNSContentEvent.ShowDiscardConfirmation
                } else {
                    ShareSNSContentEvent.NavigateBack
                }
            )
            // Retry reruns the same fetch for args.shareSNSType; the state shows Loading again
            // until it ends.
            ShareSNSContentViewEvent.OnRetryClicked -> load()
            is ShareSNSContentViewEvent.OnSnsItemClicked -> share(viewEvent.item)
            is ShareSNSContentViewEvent.OnShareLaunched -> launchedShare = viewEvent.shareActions
            ShareSNSContentViewEvent.OnShareFailed -> eventChannel.trySend(ShareSNSContentEvent.ShowShareError)
        }
    }

    private fun load() {
        _viewState.value = ShareSNSContentViewState.Loading
        // Runs in viewModelScope, so clearing the view model cancels an unfinished fetch.
        viewModelScope.launch {
            _viewState.value = try {
                val (image, loadedTitle) = loadItem(args.shareSNSType)
                title = loadedTitle.orEmpty()
                // A missing image becomes an empty Image(), and every SnsItem entry is offered as
                // a share target.
                ShareSNSContentViewState.Success(image ?: Image(), Text.fromString(title), SnsItem.entries)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ShareSNSContentViewState.Error
            }
        }
    }

    /** The shared item's image and title. */
    private suspend fun loadItem(type: ShareSNSType): Pair<Image?, String?> = when (type) {
        is ShareSNSType.Recipe -> recipeRepository.getRecipeDetails(type.id.value).recipe.let { it.image to it.title }
        is ShareSNSType.User -> userRepository.getUser(type.id).let { it.image to it.name }
        is ShareSNSType.Lorvibex -> lorvibexRepository.getLorvibex(type.id.valueString).let { it.image to it.recipe.title }
        is ShareSNSType.CookingTip -> mideNorRepository.getCookingTip(type.id).cookingTip.let { it.coverImage to it.title }
        is ShareSNSType.Cookbook -> cookbookRepository.getCookbook(type.id).let { cookbook ->
            cookbook.socialShare.shareImageUrl?.let { Image(url = it) } to cookbook.name
        }
        is ShareSNSType.TrendingContent.LandingTrendingContent ->
            recipeRepository.getRecipeDetails(type.contentId.value).recipe.let { it.image to it.title }
        is ShareSNSType.TrendingContent.CountryTrendingContent -> null to type.countryName
        is ShareSNSType.TrendingContent.IngredientTrendingContent -> null to type.ingredientName
    }

    private fun share(item: SnsItem) {
        // Picks are ignored until a Success state exists, because title is only set by a
        // successful load.
        if (_viewState.value !is ShareSNSContentViewState.Success) return
        val shareActions = ShareActions(args.shareSNSType, title, item)
        val event = when {
            // An item with no packageName is handed over at once as ShareViaApp with the
            // arguments' logging context; it counts as shared right away and never passes through
            // launchedShare or shareLog.
            item.packageName == null -> {
                hasShared = true
                ShareSNSContentEvent.ShareViaApp(args.shareSNSType, args.loggingContext)
            }
            // Post items are shown a confirmation first; every other item with a package is
            // launched directly.
            item.isPost -> ShareSNSContentEvent.ShowShareConfirmation(shareActions)
            else -> ShareSNSContentEvent.LaunchShare(shareActions)
        }
        eventChannel.trySend(event)
    }

    private fun onBackFromShare(shareActions: ShareActions) {
        // Cleared first, so a later OnStarted cannot log and announce the same share twice.
        launchedShare = null
        hasShared = true
        // shareLog gives null for trending content, so such a share is announced but not logged
        // here.
        shareLog(shareActions)?.let(analytics::log)
        eventChannel.trySend(
            ShareSNSContentEvent.ShowShareSuccess(Text.resource(R.string.share_your_sns_content_succeeded))
        )
    }

    private fun shareLog(shareActions: ShareActions): AnalyticsLog? {
        val method = shareActions.item.shareMethod
        val context = args.loggingContext
        // Via and FindMethod are matched by enum name between the logging context's values and the
        // log's enums; an absent or unknown name gives null.
        val via = Via.entries.find { it.name == context.via?.name }
        val findMethod = FindMethod.entries.find { it.name == context.findMethod?.name }
        // Each shared type builds its own log, with the item's shareMethod and, for some types,
        // the package name, via, find method or event ref.
        return when (val type = shareActions.shareSNSType) {
            is ShareSNSType.Recipe -> RecipeShareLog(
                type.id.value, method, findMethod, shareActions.item.packageName, via, context.shareLogEventRef
            )
            is ShareSNSType.User -> UserProfileShareLog(
                type.id.asString(), method, shareActions.item.packageName, via, context.shareLogEventRef
            )
            is ShareSNSType.Lorvibex -> LorvibexShareLog(type.id.valueString, method, context.shareLogEventRef, via)
            is ShareSNSType.CookingTip -> TipShareLog(type.id.valueString, method, findMethod)
            is ShareSNSType.Cookbook -> CookbookShareLog(
                type.id.value, method, context.eventRef as? CookbookShareLogEventRef
            )
            // a trending page's share is logged when its share preview opens (the trending viewer's share visit logs)
            is ShareSNSType.TrendingContent -> null
        }
    }
}
