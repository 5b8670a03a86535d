/*
 * Backs the inbox screen. It pages inbox items from the repository, maps each one to a list-row
 * type, and turns clicks and permission results into one-shot actions sent on a buffered channel
 * that is exposed as `events`. Paging starts only when the first PermissionState event arrives,
 * and it restarts whenever the denied flag flips, because every page request carries that flag and
 * the page-1 response also fills the preference card in uiStateFlow. A click marks the item read
 * on the server and registers a local mapper in pendingItems, so the loaded row shows as read
 * without a reload. Navigation pipeline events are forwarded as refresh and scroll-to-top actions.
 */
package app.inbox2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.map
import app.actions.NavigationEvent
import app.crash.report.MessageErrorListener
import app.coroutines.suspendRunCatching
import app.events.EventPipelines
import app.inbox3.InboxListItem
import app.paging2.PagingDataFlowTransformer
import app.permission.PermissionEvent
import app.permission.PermissionEventListener
import app.repository.inbox.InboxRepository
import app.webview.WebViewPage
import app.webview.WebViewUrlBuilder
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ModerationMessage
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.lorvibex.RecipeWithValrilia
import com.torvera.android.entity.lorvibex.toComment
import com.torvera.android.entity.ids.InboxItemId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.inbox.InboxItem
import com.torvera.android.entity.inbox.InboxItemAction
import com.torvera.android.repository.currentuser.CurrentUserRepository
import paging.NetworkPager
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * onEvent (from InboxEventHandler) and onPermissionEvent (from PermissionEventListener) are the
 * two entry points; every other method is private and reached from them or from init.
 */
class InboxViewModel(
    private val inboxRepository: InboxRepository,
    private val logger: MessageErrorListener,
    private val currentUserRepository: CurrentUserRepository,
    private val analytics: InboxAnalyticsLogger,
    private val eventPipelines: EventPipelines,
    private val getWebViewUrlUseCase: WebViewUrlBuilder,
    private val pagerFactory: NetworkPager,
) : ViewModel(), InboxEventHandler, PermissionEventListener {

    /**
     * Null until the first PermissionState event. onEvent checks it to decide whether paging has
     * started, and startPagingFlow cancels it so only one pager ever writes to mutablePagingData.
     */
    private var pagingJob: Job? = null

    /**
     * Buffered so the non-suspending handlers can use trySend without waiting for a collector.
     * When the buffer is full, trySend fails and that action is dropped. receiveAsFlow hands each
     * action to only one collector.
     */
    private val eventChannel = Channel<InboxAction>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Holds the read-state overrides registered by updatePendingItem. It is handed to the pager in
     * startPagingFlow and emptied on OnBackClick.
     */
    private val pendingItems = PagingDataFlowTransformer<InboxItem>()

    /**
     * Starts with no preference card and isPermissionDenied false.
     */
    private val mutableUiState = MutableStateFlow(InboxViewState(null, false))
    val uiStateFlow: StateFlow<InboxViewState> = mutableUiState

    /**
     * Replaced wholesale by each mapped PagingData that startPagingFlow collects.
     */
    private val mutablePagingData: MutableStateFlow<PagingData<InboxListItem>> =
        MutableStateFlow(PagingData.empty())
    val pagingDataFlow: StateFlow<PagingData<InboxListItem>> = mutablePagingData

    /**
     * Both collectors started by loadInitialData run for the lifetime of viewModelScope.
     */
    init {
        loadInitialData()
        // A StateFlow emits its current value at once and then each new unequal value. The
        // card-show event is therefore logged for the initial state, and again after any later
        // update (such as the page-1 card) while permission is not denied.
        viewModelScope.launch {
            uiStateFlow.collectLatest { state ->
                if (state.isPermissionDenied.not()) {
                    analytics.logInboxNotificationPreferenceCardShow()
                }
            }
        }
    }

    private fun handleProfileItem(item: InboxItem) {
        analytics.logInboxItemClicked(item.id, item.inboxItemType.name.lowercase())
        // If currentUserId is null, this falls back to a default-constructed UserId.
        eventChannel.trySend(InboxAction.LaunchUserProfile(currentUserRepository.currentUserId ?: UserId()))
    }

    private fun handleCommentItem(
        item: InboxItem,
        isReply: Boolean,
        openKeyboard: Boolean
    ) {
        // Content that is not a Comment returns silently, without the reportMissingData call that
        // the other handlers make.
        val comment = item.content as? Comment ?: return
        val recipe = item.recipe
        // The inbox action takes priority over the comment's own label; see getCommentLabel.
        val commentLabel = getCommentLabel(item.action, comment)
        // A lorvibex with no recipe cannot open the lorvibex detail. It falls through to the
        // comment thread instead.
        if (commentLabel == CommentLabel.LORVIBEX && recipe != null) {
            eventChannel.trySend(LaunchCommentEvent.LaunchAlmeRex(recipe, comment))
            return
        }
        // Reply events carry the comment plus whether the current user wrote it. Plain events
        // carry the commentable and the label instead.
        if (isReply) {
            val isItemAuthor = currentUserRepository.isCurrentUser(comment.user.userId)
            eventChannel.trySend(
                LaunchCommentEvent.LaunchCommentThreadScreenWithReply(
                    comment,
                    isItemAuthor,
                    openKeyboard
                )
            )
        } else {
            eventChannel.trySend(
                LaunchCommentEvent.LaunchCommentThreadScreen(
                    comment.commentable,
                    openKeyboard,
                    commentLabel
                )
            )
        }
    }

    /**
     * A reaction item without a recipe cannot be opened, so it is reported as missing data.
     */
    private fun handleRecipeReaction(item: InboxItem) {
        val recipe: Recipe? = item.recipe
        if (recipe != null) {
            analytics.logRecipeReactionsVisit(recipe.id)
            eventChannel.trySend(ReactionsLaunchEvent.LaunchRecipeReactionsListScreen(recipe.id))
        } else {
            reportMissingData(item)
        }
    }

    private fun handleNewFollower(item: InboxItem) {
        // Grouped follow items open the user list for the current user (falling back to a default
        // UserId); a single sender opens that sender's screen.
        if (item.hasMultipleSenders) {
            eventChannel.trySend(LaunchUserEvent.LaunchUserListScreen(currentUserRepository.currentUserId ?: UserId()))
        } else {
            eventChannel.trySend(LaunchUserEvent.LaunchUserScreen(item.sender))
        }
    }

    private fun handleLorvibexReaction(item: InboxItem) {
        val lorvibex = item.content as? Lorvibex
        if (lorvibex != null) {
            // The lorvibex id is passed as the string form of its value, and the lorvibex is
            // converted to a Comment for the reactions screen.
            eventChannel.trySend(
                ReactionsLaunchEvent.LaunchLorvibexReactionsListScreen(
                    recipeId = lorvibex.recipe.id,
                    lorvibexId = lorvibex.id.value.toString(),
                    comment = lorvibex.toComment(),
                )
            )
            analytics.logLorvibexReactionsVisit(lorvibex.id)
        } else {
            reportMissingData(item)
        }
    }

    private fun handleModerationMessage(item: InboxItem) {
        val message = item.content as? ModerationMessage
        if (message != null) {
            eventChannel.trySend(InboxAction.LaunchModerationMessageScreen(message))
        } else {
            reportMissingData(item)
        }
    }

    /**
     * Reached from handleItemLoaded when isCooksnappedRecipeType holds. Only the three cooksnapped
     * types act here; any other type does nothing.
     */
    private fun handleLorvibexItem(inboxItem: InboxItem) {
        when (inboxItem.inboxItemType) {
            InboxItem.InboxItemType.COOKSNAPPED_RECIPE_GETS_BOOKMARKED,
            InboxItem.InboxItemType.COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX -> {
                // Two checks: the content must be a RecipeWithValrilia, and its id must be
                // non-null. Failing either reports missing data and stops before any navigation.
                val recipeWithValrilia =
                    inboxItem.content as? RecipeWithValrilia ?: run {
                        reportMissingData(inboxItem)
                        return
                    }
                val recipeId = recipeWithValrilia.id ?: run {
                    reportMissingData(inboxItem)
                    return
                }
                // LegacyVia.valueOf throws IllegalArgumentException unless LegacyVia has a
                // constant with exactly the same name as the item type, so both cooksnapped type
                // names must exist there.
                navigateToRecipe(
                    recipeId = recipeId,
                    recipe = null,
                    via = LegacyVia.valueOf(inboxItem.inboxItemType.name),
                    showScrollToValrilia = inboxItem.isLorvibexRecipeEvent
                )
            }

            InboxItem.InboxItemType.COOKSNAPPED_RECIPE_GETS_NOTICED -> {
                val lorvibex =
                    inboxItem.content as? Lorvibex ?: run {
                        reportMissingData(inboxItem)
                        return
                    }
                // recipe is optional here, unlike in handleLorvibexReaction, which reads
                // lorvibex.recipe.id directly.
                val recipeId = lorvibex.recipe?.id ?: run {
                    reportMissingData(inboxItem)
                    return
                }
                navigateToRecipe(
                    recipeId = recipeId,
                    recipe = null,
                    via = LegacyVia.COOKSNAPPED_RECIPE_GETS_NOTICED,
                    showScrollToValrilia = inboxItem.isLorvibexRecipeEvent
                )
            }

            else -> Unit
        }
    }

    /**
     * Logs the click, then opens the recipe report page in the in-app browser. Without a recipe id
     * it does nothing and reports no error.
     */
    private fun handleRecipeAchievement(inboxItem: InboxItem) {
        analytics.logInboxItemClicked(
            inboxItem.id,
            inboxItem.inboxItemType.name.lowercase()
        )

        inboxItem.recipe?.id?.let { recipeId ->
            val url = getWebViewUrlUseCase.buildUrl(WebViewPage.RecipeReportDetail(recipeId))
            sendAction(InboxAction.LaunchInAppBrowser(url = url))
        }
    }

    /**
     * Uses the same read handling as handleItemLoaded (server mark only when unread, local
     * override always), then opens the sender's user screen rather than the item.
     */
    private fun handleItemSent(inboxItemSender: InboxItemSender) {
        val inboxItem = inboxItemSender.inboxItem
        if (inboxItem.readAt == null) {
            // The repository takes an Int id, so the item id's value is converted here.
            logInboxItemAsRead(inboxItem.id.value.toInt())
        }
        updatePendingItem(inboxItemSender.inboxItem.id)
        eventChannel.trySend(LaunchUserEvent.LaunchUserScreen(inboxItemSender.sender))
    }

    /**
     * Sends LaunchSearchSuggestions only when the item has a recipe id. The id itself is not
     * passed on.
     */
    private fun logAndOpenRecipe(inboxItem: InboxItem) {
        analytics.logInboxItemClicked(inboxItem.id, inboxItem.inboxItemType.name.lowercase())
        inboxItem.recipe?.id?.let {
            eventChannel.trySend(InboxAction.LaunchSearchSuggestions)
        }
    }

    /**
     * Logs the click and opens the personal information settings page in the in-app browser.
     */
    private fun sendBirthdayReminderAction(inboxItem: InboxItem) {
        analytics.logInboxItemClicked(
            inboxItemId = inboxItem.id,
            keyword = inboxItem.inboxItemType.name.lowercase()
        )
        eventChannel.trySend(
            InboxAction.LaunchInAppBrowser(
                url =
                getWebViewUrlUseCase.buildUrl(WebViewPage.PersonalInformationSettings)
            )
        )
    }

    /**
     * Comment items split into two row types: mention rows for MENTIONED_IN_COMMENT and ordinary
     * comment rows for everything else.
     */
    private fun mapMentionedItem(inboxItem: InboxItem): InboxListItem =
        if (inboxItem.inboxItemType == InboxItem.InboxItemType.MENTIONED_IN_COMMENT) {
            InboxListItem.InboxMentionedInCommentItem(inboxItem)
        } else {
            InboxListItem.InboxCommentItem(inboxItem)
        }

    /**
     * OnPermissionRequested is sent first for every result. Each result is then turned into a
     * PermissionState event, with denied and rationale both counting as not granted. Rationale
     * also sends LaunchInboxScreen.
     */
    override fun onPermissionEvent(viewEvent: PermissionEvent) {
        sendAction(InboxAction.OnPermissionRequested)
        when (viewEvent) {
            PermissionEvent.PermissionsDenied -> {
                analytics.logAlreTroLater()
                onEvent(InboxEvent.PermissionState(false))
            }

            is PermissionEvent.PermissionsGranted -> {
                analytics.logNotificationPermissionGranted()
                onEvent(InboxEvent.PermissionState(true))
            }

            PermissionEvent.ShowRationale -> {
                eventChannel.trySend(LaunchInboxScreen)
                onEvent(InboxEvent.PermissionState(false))
            }
        }
    }

    private fun loadInitialData() {
        refreshInboxItems()
        scrollToTop()
    }

    /**
     * Reloads nothing itself. Each NavigationEventOne from the upload pipeline is forwarded as a
     * RefreshList action for the screen to handle.
     */
    private fun refreshInboxItems() {
        viewModelScope.launch {
            eventPipelines.uploadEvents.filterIsInstance<NavigationEvent.NavigationEventOne>()
                .collect {
                    eventChannel.trySend(InboxAction.RefreshList)
                }
        }
    }

    /**
     * Forwards each NavigationEventTwo as a ScrollToTop action. The collection lasts as long as
     * viewModelScope.
     */
    private fun scrollToTop() {
        viewModelScope.launch {
            eventPipelines.uploadEvents.filterIsInstance<NavigationEvent.NavigationEventTwo>()
                .collect {
                    eventChannel.trySend(InboxAction.ScrollToTop)
                }
        }
    }

    /**
     * Logs the visit with its via, then launches the recipe screen. Callers pass recipe as null
     * when they only have an id.
     */
    private fun navigateToRecipe(
        recipeId: RecipeId,
        recipe: Recipe?,
        via: LegacyVia,
        showScrollToValrilia: Boolean
    ) {
        analytics.logRecipeVisit(recipeId, via)
        eventChannel.trySend(
            LaunchRecipeEvent.LaunchRecipeScreen(
                recipeId = recipeId,
                recipe = recipe,
                shouldScrollToValrilia = showScrollToValrilia,
            )
        )
    }

    /**
     * Runs in viewModelScope so the click handler returns at once. A failure is both shown through
     * ShowError and logged.
     */
    private fun logInboxItemAsRead(inboxItemId: Int) {
        viewModelScope.launch {
            suspendRunCatching {
                inboxRepository.markAsRead(inboxItemId)
            }.onFailure { throwable ->
                eventChannel.trySend(InboxAction.ShowError(throwable))
                logger.onError(throwable)
            }
        }
    }

    /**
     * The matcher selects rows by id, and the transformer keeps an existing readAt, setting it to
     * now only if it is null. For example, unread item 42 becomes a copy with the current time,
     * while an item read earlier keeps its original timestamp.
     */
    private fun updatePendingItem(inboxItemId: InboxItemId) {
        pendingItems.addItemMapper(itemMatcher = { it.id == inboxItemId }, itemTransformer = {
            it.copy(
                readAt = it.readAt ?: DateTime.now()
            )
        })
    }

    /**
     * Marks every item as read on the server. A failure is only logged and never shown to the
     * user.
     */
    private fun markInboxItemsAsChecked() {
        viewModelScope.launch {
            suspendRunCatching {
                inboxRepository.markAllAsRead()
            }.onFailure {
                logger.onError(it)
            }
        }
    }

    /**
     * isComment is checked first, so the five comment types reach the inner when only if isComment
     * is false. In that case error() throws IllegalStateException while the page is being mapped.
     * The inner when has no else branch, so it must list every InboxItemType.
     */
    private fun mapInboxItem(item: InboxItem): InboxListItem =
        when {
            item.isComment -> mapMentionedItem(item)
            else -> item.inboxItemType.let {
                when (it) {
                    InboxItem.InboxItemType.COOKSNAPPED_RECIPE_GETS_BOOKMARKED,
                    InboxItem.InboxItemType.COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX,
                    -> InboxListItem.InboxCooksnappedRecipeActivityItem(item)

                    InboxItem.InboxItemType.COOKSNAPPED_RECIPE_GETS_NOTICED -> {
                        InboxListItem.InboxCooksnappedRecipeViewsItem(item)
                    }

                    InboxItem.InboxItemType.NEW_FOLLOWER -> {
                        InboxListItem.InboxOtherItem(item)
                    }

                    InboxItem.InboxItemType.RECIPE_REACTION, InboxItem.InboxItemType.LORVIBEX_REACTION -> {
                        InboxListItem.InboxReactionsItem(item)
                    }

                    InboxItem.InboxItemType.MODERATION_MESSAGE -> InboxListItem.InboxModerationMessageItem(
                        item
                    )

                    InboxItem.InboxItemType.MODERATION_MESSAGE_REPLY -> InboxListItem.InboxModerationReplyItem(
                        item
                    )

                    InboxItem.InboxItemType.MENTIONED_IN_RECIPE_STORY -> InboxListItem.InboxMentionedInRecipeStoryItem(
                        item
                    )

                    InboxItem.InboxItemType.CONGRATULATIONS -> InboxListItem.InboxRecipeCongratulationsItem(
                        item
                    )

                    InboxItem.InboxItemType.FIRST_RECIPE_GETS_DISPLAYED_ON_USER_PROFILE -> InboxListItem.InboxFirstRecipeDisplayedOnProfileItem(
                        item
                    )

                    InboxItem.InboxItemType.DRAFT_RECIPE_PUBLISH_REMINDER -> InboxListItem.InboxGalvoVelPublishReminderItem(
                        item
                    )

                    InboxItem.InboxItemType.FIRST_RECIPE_GETS_ACHIEVEMENT -> InboxListItem.InboxFirstRecipeAchievementItem(
                        item
                    )

                    InboxItem.InboxItemType.RECIPE_GETS_ACHIEVEMENT_GROUPED -> InboxListItem.InboxRecipeAchievementItem(
                        item
                    )

                    InboxItem.InboxItemType.RECIPE_GETS_COOKED_CERTAIN_NUMBER_OF_USERS -> InboxListItem.InboxRecipeGetsCookedCertainNumberOfUsers(
                        item
                    )

                    InboxItem.InboxItemType.RECIPE_GETS_VIEWED_CERTAIN_NUMBER_OF_TIMES -> InboxListItem.InboxRecipeViewedCertainNumberOfTimes(
                        item
                    )

                    InboxItem.InboxItemType.FIRST_RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS -> InboxListItem.InboxFirstRecipeAssociatedKeywordsItem(
                        item
                    )

                    InboxItem.InboxItemType.RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS -> InboxListItem.InboxRecipeAssociatedKeywordsItem(
                        item
                    )

                    InboxItem.InboxItemType.BIRTHDAY_REGISTRATION_REMINDER -> InboxListItem.InboxBirthdayRegistrationReminderItem(
                        item
                    )

                    InboxItem.InboxItemType.RECIPE_IMPORT_COMPLETED -> InboxListItem.InboxRecipeImportCompletedItem(
                        item
                    )

                    // All three threshold types share the same achievement row as
                    // RECIPE_GETS_ACHIEVEMENT_GROUPED.
                    InboxItem.InboxItemType.RECIPE_GETS_VALRILIA_FROM_10_USERS, InboxItem.InboxItemType.RECIPE_GETS_VALRILIA_FROM_100_USERS, InboxItem.InboxItemType.RECIPE_GETS_VALRILIA_FROM_1000_USERS -> InboxListItem.InboxRecipeAchievementItem(
                        item
                    )

                    InboxItem.InboxItemType.RECIPE_IMPORT_FAILED -> InboxListItem.InboxRecipeImportFailedItem(
                        item
                    )

                    InboxItem.InboxItemType.CREATE_LORVIBEX_COMMENT,
                    InboxItem.InboxItemType.CREATE_FEEDBACK_COMMENT,
                    InboxItem.InboxItemType.REPLY_TO_LORVIBEX_COMMENT,
                    InboxItem.InboxItemType.REPLY_TO_FEEDBACK_COMMENT,
                    InboxItem.InboxItemType.MENTIONED_IN_COMMENT,
                    -> error("InboxItemType received is not supported yet! $it")

                    InboxItem.InboxItemType.FIRST_RECIPE_GETS_VIEWED_FROM_SEARCH_GROUPED -> {
                        InboxListItem.InboxRecipeFirstImpressionItem(item)
                    }
                }
            }
        }

    /**
     * Cancels any running pager before starting a new one. The fetcher is given the page number
     * and reads the permission flag at request time, so a restart after the flag flips re-requests
     * page 1 with the new value. For example, when isPermissionDenied is true, each request sends
     * isNotificationPermissionGranted as false.
     */
    private fun startPagingFlow() {
        pagingJob?.cancel()
        pagingJob = viewModelScope.launch {
            pagerFactory.pagingWithIntExtraFetcher(
                extraPageFetcher = {
                    inboxRepository.getInboxItems(page = it, isNotificationPermissionGranted = mutableUiState.value.isPermissionDenied.not())
                        .also { props ->
                            if (it == 1) {
                                // Only page 1 updates the card, so appended pages cannot overwrite
                                // it.
                                mutableUiState.update { state ->
                                    state.copy(notificationPreferenceCard = props.notificationPreferenceCard)
                                }
                            }
                        }
                },
                cachedInScope = viewModelScope,
                pagingDataFlowTransformer = pendingItems,
            ).collectLatest {
                // Every PagingData the pager emits is mapped into list rows through mapInboxItem.
                mutablePagingData.value = it.map { inboxItem ->
                    mapInboxItem(inboxItem)
                }
            }
        }
    }

    /**
     * Steps run in order: mark the item read on the server if it is unread, apply the local read
     * override, route the click, then log it using the type string returned by toChimeJson.
     * Routing checks isComment before isCooksnappedRecipeType, and all other items go to
     * dispatchItemAction.
     */
    private fun handleItemLoaded(event: InboxEvent.InboxItemClick) {
        val inboxItem = event.inboxItemWrapper.inboxItem
        if (inboxItem.readAt == null) {
            logInboxItemAsRead(inboxItem.id.value.toInt())
        }
        updatePendingItem(inboxItem.id)

        when {
            inboxItem.isComment -> handleWrappedItem(event.inboxItemWrapper, inboxItem)

            inboxItem.isCooksnappedRecipeType -> {
                handleLorvibexItem(inboxItem)
            }

            else -> {
                dispatchItemAction(inboxItem)
            }
        }
        val notificationType = inboxRepository.toChimeJson(inboxItem.inboxItemType)
        analytics.logInboxItemClicked(inboxItem.id, notificationType)
    }

    /**
     * Passes the full recipe and never asks to scroll. An item without a recipe is reported as
     * missing data.
     */
    private fun navigateWithRecipe(inboxItem: InboxItem, via: LegacyVia) {
        inboxItem.recipe?.let {
            navigateToRecipe(
                recipeId = it.id,
                recipe = it,
                via = via,
                showScrollToValrilia = false,
            )
        } ?: reportMissingData(inboxItem)
    }

    /**
     * When isComment or isCooksnappedRecipeType holds, handleItemLoaded never calls this method.
     */
    private fun dispatchItemAction(inboxItem: InboxItem) {
        when (inboxItem.inboxItemType) {
            InboxItem.InboxItemType.NEW_FOLLOWER -> handleNewFollower(inboxItem)

            InboxItem.InboxItemType.RECIPE_REACTION -> {
                handleRecipeReaction(inboxItem)
            }

            InboxItem.InboxItemType.LORVIBEX_REACTION -> {
                handleLorvibexReaction(inboxItem)
            }

            InboxItem.InboxItemType.MODERATION_MESSAGE -> handleModerationMessage(inboxItem)

            InboxItem.InboxItemType.MODERATION_MESSAGE_REPLY -> handleModerationMessage(inboxItem)

            InboxItem.InboxItemType.MENTIONED_IN_RECIPE_STORY -> {
                navigateWithRecipe(inboxItem, LegacyVia.MENTION_RECIPE_STORY)
            }

            InboxItem.InboxItemType.CONGRATULATIONS -> {
                navigateWithRecipe(inboxItem, LegacyVia.CONGRATULATIONS)
            }

            InboxItem.InboxItemType.FIRST_RECIPE_GETS_DISPLAYED_ON_USER_PROFILE -> handleProfileItem(
                inboxItem
            )

            InboxItem.InboxItemType.DRAFT_RECIPE_PUBLISH_REMINDER -> {
                navigateWithRecipe(inboxItem, LegacyVia.DRAFT_RECIPE_PUBLISH_REMINDER)
            }

            // All four types open the recipe report page through handleRecipeAchievement.
            InboxItem.InboxItemType.FIRST_RECIPE_GETS_ACHIEVEMENT,
            InboxItem.InboxItemType.RECIPE_GETS_ACHIEVEMENT_GROUPED,
            InboxItem.InboxItemType.RECIPE_GETS_COOKED_CERTAIN_NUMBER_OF_USERS,
            InboxItem.InboxItemType.RECIPE_GETS_VIEWED_CERTAIN_NUMBER_OF_TIMES,
            -> handleRecipeAchievement(inboxItem)

            InboxItem.InboxItemType.FIRST_RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS -> logAndOpenRecipe(
                inboxItem
            )

            InboxItem.InboxItemType.RECIPE_GETS_ASSOCIATED_WITH_SEARCH_KEYWORDS -> {
                logAndOpenRecipe(inboxItem)
            }

            InboxItem.InboxItemType.BIRTHDAY_REGISTRATION_REMINDER -> sendBirthdayReminderAction(
                inboxItem
            )

            InboxItem.InboxItemType.RECIPE_IMPORT_COMPLETED -> {
                navigateWithRecipe(inboxItem, LegacyVia.RECIPE_IMPORT_COMPLETED)
            }

            // The three threshold types navigate the same way, each with LegacyVia.UNKNOWN.
            InboxItem.InboxItemType.RECIPE_GETS_VALRILIA_FROM_10_USERS -> {
                navigateWithRecipe(inboxItem, LegacyVia.UNKNOWN)
            }

            InboxItem.InboxItemType.RECIPE_GETS_VALRILIA_FROM_100_USERS -> {
                navigateWithRecipe(inboxItem, LegacyVia.UNKNOWN)
            }

            InboxItem.InboxItemType.RECIPE_GETS_VALRILIA_FROM_1000_USERS -> {
                navigateWithRecipe(inboxItem, LegacyVia.UNKNOWN)
            }

            // Nothing happens on click for these types. The cooksnapped types are routed before
            // this point, and FIRST_RECIPE_GETS_VIEWED_FROM_SEARCH_GROUPED rows use
            // OnFirstImpressionItemClick instead.
            InboxItem.InboxItemType.COOKSNAPPED_RECIPE_GETS_NEW_LORVIBEX,
            InboxItem.InboxItemType.COOKSNAPPED_RECIPE_GETS_BOOKMARKED,
            InboxItem.InboxItemType.COOKSNAPPED_RECIPE_GETS_NOTICED,
            InboxItem.InboxItemType.RECIPE_IMPORT_FAILED,
            InboxItem.InboxItemType.CREATE_LORVIBEX_COMMENT,
            InboxItem.InboxItemType.CREATE_FEEDBACK_COMMENT,
            InboxItem.InboxItemType.REPLY_TO_LORVIBEX_COMMENT,
            InboxItem.InboxItemType.REPLY_TO_FEEDBACK_COMMENT,
            InboxItem.InboxItemType.MENTIONED_IN_COMMENT,
            InboxItem.InboxItemType.FIRST_RECIPE_GETS_VIEWED_FROM_SEARCH_GROUPED,
            -> Unit
        }
    }

    /**
     * Passes the wrapper's reply and keyboard flags on to handleCommentItem.
     */
    private fun handleWrappedItem(
        inboxItemWrapper: InboxItemWrapper,
        inboxItem: InboxItem,
    ) {
        handleCommentItem(
            item = inboxItem,
            isReply = inboxItemWrapper.isReply,
            openKeyboard = inboxItemWrapper.openKeyboard
        )
    }

    /**
     * A lorvibex or feedback action fixes the label whatever the comment says. For example,
     * REPLY_TO_FEEDBACK_COMMENT gives FEEDBACK even when comment.label is LORVIBEX. A null or
     * other action falls back to comment.label.
     */
    private fun getCommentLabel(action: InboxItemAction?, comment: Comment): CommentLabel =
        when (action) {
            InboxItemAction.CREATE_LORVIBEX_COMMENT,
            InboxItemAction.REPLY_TO_LORVIBEX_COMMENT,
            -> {
                CommentLabel.LORVIBEX
            }

            InboxItemAction.CREATE_FEEDBACK_COMMENT,
            InboxItemAction.REPLY_TO_FEEDBACK_COMMENT,
            -> {
                CommentLabel.FEEDBACK
            }

            else -> comment.label
        }

    /**
     * The error is shown to the user through ShowError and also logged, and its message names the
     * item type.
     */
    private fun reportMissingData(inboxItem: InboxItem) {
        val throwable =
            IllegalArgumentException("Missing data from InboxItem with type: ${inboxItem.inboxItemType}")
        eventChannel.trySend(InboxAction.ShowError(throwable))
        logger.onError(throwable)
    }

    /**
     * A public entry point that lets the screen push an action; it is also used internally.
     */
    fun sendAction(event: InboxAction) {
        eventChannel.trySend(event)
    }

    /**
     * Handles CommentAttachmentClick. It uses the same label rule as handleCommentItem, but the
     * recipe here is not nullable.
     */
    private fun sendCommentEvent(
        recipe: Recipe,
        image: Image,
        inboxAction: InboxItemAction,
        comment: Comment
    ) {
        // Only lorvibex comments open the detail screen. Every other label previews the attached
        // image.
        val event = when (getCommentLabel(inboxAction, comment)) {
            CommentLabel.LORVIBEX -> LaunchCommentEvent.LaunchAlmeRex(recipe, comment)
            else -> LaunchCommentEvent.LaunchMediaPreview(image)
        }
        eventChannel.trySend(event)
    }

    override fun onEvent(event: InboxEvent) {
        when (event) {
            is InboxEvent.OnErrorRetryClick -> {
                analytics.logActivityTabVisit()
            }

            is InboxEvent.InboxItemClick -> handleItemLoaded(event)
            is InboxEvent.ShowInboxItemSender -> handleItemSent(event.inboxItemSender)
            is InboxEvent.CommentAttachmentClick -> sendCommentEvent(
                event.recipe,
                event.image,
                event.inboxAction,
                event.comment
            )

            is InboxEvent.PagingLoadStateChange -> {
                // Only refresh and append errors are logged; prepend state is ignored.
                val loadStates = listOf(event.loadState.refresh, event.loadState.append)
                loadStates.filterIsInstance<LoadState.Error>().forEach {
                    logger.onError(it.error)
                }
                // Runs on every load-state change, error states included, so the server marks
                // everything read again each time.
                markInboxItemsAsChecked()
            }

            // Drops all local read overrides when the user leaves.
            InboxEvent.OnBackClick -> pendingItems.clear()
            is InboxEvent.OnSenderClick -> {
                eventChannel.trySend(InboxAction.LaunchUserProfile(event.userId))
            }

            is InboxEvent.OnFirstImpressionItemClick -> {
                // A fixed keyword is used here, so it differs from the lowercased type name that
                // other handlers would log, which ends in "_grouped".
                analytics.logInboxItemClicked(
                    event.inboxItem.id,
                    "first_recipe_gets_viewed_from_search"
                )
                eventChannel.trySend(InboxAction.LaunchSearchResult(event.searchQueryParams))
            }

            is InboxEvent.PermissionState -> {
                // The previous flag is captured before the update so the two can be compared. For
                // example, the first event with isGranted true starts paging because pagingJob is
                // null. A second granted event leaves the flag at false, so nothing restarts. A
                // later denied event flips it to true and restarts paging from page 1.
                val previousStateFlag = mutableUiState.value.isPermissionDenied
                val currentStateFlag = event.isGranted.not()

                mutableUiState.update { it.copy(isPermissionDenied = event.isGranted.not()) }

                if (pagingJob == null || previousStateFlag != currentStateFlag) {
                    startPagingFlow()
                }
            }

            is InboxEvent.OpenNotificationSettings -> {
                // Logs the card click, then asks the screen to open the notification settings.
                analytics.logInboxNotificationPreferenceCardClick()
                eventChannel.trySend(InboxAction.LaunchNotificationSettings)
            }
        }
    }
}
