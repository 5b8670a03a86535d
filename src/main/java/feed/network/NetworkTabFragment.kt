/*
 * Shows the network feed tab as a paged list and turns the view model's event flows into screen
 * actions. onViewCreated sets up swipe refresh and the RecyclerView, then starts one collector per
 * view model flow, most of them active only while the view lifecycle is at least STARTED. Each
 * collector passes its events to a `when` handler, which navigates, shows a snackbar, opens a
 * sharesheet or drives the paging adapter. Navigation goes through a few helpers that build
 * bundles with this tab's fixed `legacyFindMethod` and `findMethod`, so every screen opened from
 * here is logged as coming from the network feed. User actions go the other way, into the view
 * model as `ViewEvent`s.
 */
package feed.network

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookmark.BookmarkRecipeEffect
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.User
import com.torvera.android.entity.comment.CommentThreadBundle
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.feed.R
import com.torvera.android.feed.databinding.FragmentYourNetworkTabBinding
import com.torvera.mobile.kmp.type.FindMethod
import app.ui.extensions.observeSeenItemsPosition
import app.ui.extensions.showSnackBarResource
import app.comments2.CommentThreadAction
import app.comments2.LorvibexCarouselAction
import app.comments2.FeedCardAction
import app.comments2.FeedNavigationEffect
import app.comments2.RecipeNavigationEffect
import feedeffects.FeedEffect
import app.feed.ui.FeedEvent
import feed.network.FeedEvent as ViewEvent
import app.feedmenu.FeedHeaderEffect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.navigation.actions.NavigationActions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paging.PagingAdapterBuilder
import app.ui.reactions.collectWithHelper
import feed.cooks.RecommendedCooksSideEffect
import app.ui.helpers.ShareIntentHandler
import fragment.binding.viewBinding

/**
 * Holds no state besides lazy delegates, so each view recreation redoes all the wiring in
 * onViewCreated.
 */
class NetworkTabFragment : Fragment(R.layout.fragment_your_network_tab) {

    /**
     * Old logging value passed to recipe, profile, find-method and carousel logging contexts. Kept
     * separate from `findMethod` because the bundles take both types.
     */
    private val legacyFindMethod = LegacyFindMethod.NETWORK_FEED

    private val findMethod = FindMethod.NETWORK_FEED

    /**
     * The block passed to viewBinding detaches the adapter from the recycler view, so the list
     * stops holding a reference to the injected `feedAdapter`.
     */
    private val binding by viewBinding(FragmentYourNetworkTabBinding::bind) {
        yourNetworkRecyclerView.adapter = null
    }

    /**
     * The view model gets a reference to onFeedSeenStateUpdated as a callback. That function sends
     * its result back into this same view model as a ViewEvent.
     */
    private val viewModel by viewModel<NetworkFeedViewModel> {
        parametersOf(
            ::onFeedSeenStateUpdated,
        )
    }

    /**
     * Built lazily. Touching `feedAdapter` first creates the view model, because the adapter
     * receives it and its timestamp flag as parameters.
     */
    private val feedAdapter by inject<FeedAdapter> {
        parametersOf(
            viewModel,
            viewModel.isRecipeTimestampsEnabled(),
        )
    }

    /**
     * Share handler created with this fragment. Used only for the OpenSharesheet header effect.
     */
    private val navigator by inject<ShareIntentHandler> { parametersOf(this) }

    /**
     * A follow prompt is shown by opening the author's recipe screen for that recipe, not a
     * dialog.
     */
    private fun handleBookmarkEffect(event: BookmarkRecipeEffect) = when (event) {
        is BookmarkRecipeEffect.ShowLoginPrompt -> findNavController().navigate(NavigationActions.toLoginPrompt())
        is BookmarkRecipeEffect.ShowError -> showMessage(event.error)
        is BookmarkRecipeEffect.ShowFollowPrompt -> navigateToUserRecipes(event.user, event.recipeId)
    }

    /**
     * Card-level AlmeRex opening keeps the event's own findMethod. The feed-item and carousel
     * paths below use this tab's `findMethod` instead.
     */
    private fun handleCardEvent(event: FeedCardAction) = when (event) {
        is FeedCardAction.OpenAlmeRex ->
            findNavController().navigate(
                NavigationActions.toAlmeRex(
                    AlmeRexBundle(
                        recipeId = event.recipeId,
                        commentTarget = event.commentTarget,
                        loggingContext = event.loggingContext,
                        findMethod = event.findMethod,
                    ),
                ),
            )
        is FeedCardAction.OpenRecipeDetail -> navigateToRecipe(event.recipeId)
    }

    /**
     * The keyboard opens only when the event names a specific comment target. For example, a null
     * target opens the thread with the keyboard closed.
     */
    private fun handleCommentThreadAction(event: CommentThreadAction) = when (event) {
        is CommentThreadAction.LaunchCommentThread ->
            navigateToComments(
                commentable = event.commentable,
                commentTarget = event.commentTarget,
                openKeyboard = event.commentTarget != null,
                loggingContext = event.loggingContext,
            )
        is CommentThreadAction.OpenRecipeDetail -> navigateToRecipe(event.recipeId)
    }

    /**
     * Acts on FeedState values from getViewEventFlow. Idle is the resting state and does nothing.
     */
    private fun handleScrollEvent(event: FeedState) = when (event) {
        // Jumps to the first item without a smooth scroll animation.
        FeedState.ScrollToTop -> binding.yourNetworkRecyclerView.scrollToPosition(0)
        // Loading reloads paging from the start. Failed repeats only the failed load.
        FeedState.Loading -> feedAdapter.refresh()
        FeedState.Failed -> feedAdapter.retry()
        FeedState.Idle -> Unit
    }

    /**
     * Profile opens go through navigateToUserProfile, so the log records the FEED event ref
     * together with the event's via.
     */
    private fun handleHeaderEffect(event: FeedHeaderEffect) = when (event) {
        is FeedHeaderEffect.OpenUserProfileScreen -> navController().navigateToUserProfile(event.userId, event.via)
        is FeedHeaderEffect.ShowAuthorFollowError -> showMessage(event.message)
        is FeedHeaderEffect.OpenSharesheet -> navigator.share(event.shareType, event.loggingContext)
        is FeedHeaderEffect.LaunchReportDialog ->
            findNavController().navigate(
                NavigationActions.toReportContent(
                    contentId = event.contentId,
                    reportContentType = event.contentType,
                    loggingContext = event.loggingContext,
                ),
            )
    }

    /**
     * The only side effect opens the find-method screen for this tab. It is used to show cook
     * recommendations.
     */
    private fun handleSuggestedCooksEvent(event: RecommendedCooksSideEffect) =
        when (event) {
            is RecommendedCooksSideEffect.ShowRecommendationsSideEffect ->
                navController().navigate(NavigationActions.toFindMethod(legacyFindMethod))
        }

    /**
     * Feed item events come from a separate flow from FeedEffect. Both can lead to recipe and
     * lorvibex screens.
     */
    private fun handleFeedItemEvent(event: FeedEvent) = when (event) {
        is FeedEvent.OpenAlmeRex ->
            findNavController().navigate(
                NavigationActions.toAlmeRex(
                    AlmeRexBundle(
                        recipeId = event.recipeId,
                        commentTarget = event.commentTarget,
                        loggingContext = event.loggingContext,
                        findMethod = findMethod,
                    ),
                ),
            )
        is FeedEvent.OpenRecipeDetail -> navigateToRecipe(event.recipeId, event.via)
        is FeedEvent.OpenUserDetail -> navController().navigateToUserProfile(event.userId, event.via)
        is FeedEvent.ShowError -> showMessage(event.errorMessage)
    }

    /**
     * Handled the same way as CommentThreadAction, so both event families open identical comment
     * threads.
     */
    private fun handleNavigationEvent(event: FeedNavigationEffect) = when (event) {
        is FeedNavigationEffect.LaunchCommentThread ->
            navigateToComments(
                commentable = event.commentable,
                commentTarget = event.commentTarget,
                openKeyboard = event.commentTarget != null,
                loggingContext = event.loggingContext,
            )
        is FeedNavigationEffect.OpenRecipeDetail -> navigateToRecipe(event.recipeId)
    }

    /**
     * Opens the recipe without a via, because the effect carries none.
     */
    private fun handleRecipeNavigationEffect(event: RecipeNavigationEffect) = when (event) {
        is RecipeNavigationEffect.OpenRecipeDetail -> navigateToRecipe(event.recipeId)
    }

    /**
     * Routes each FeedEffect from networkStateFlow to the handler for its subtype. A value that is
     * more than one of these subtypes goes to the first matching branch.
     */
    private fun handleViewEvent(event: FeedEffect) {
        when (event) {
            is RecipeNavigationEffect -> handleRecipeNavigationEffect(event)
            is FeedCardAction -> handleCardEvent(event)
            is LorvibexCarouselAction -> handleCarouselAction(event)
            is CommentThreadAction -> handleCommentThreadAction(event)
            is FeedNavigationEffect -> handleNavigationEvent(event)
        }
    }

    /**
     * The carousel gives a raw recipe id. It is wrapped as the lorvibex id, and the logging
     * context is built here with the carousel as via.
     */
    private fun handleCarouselAction(state: LorvibexCarouselAction) = when (state) {
        is LorvibexCarouselAction.OpenAlmeRex -> findNavController().navigate(
            NavigationActions.toAlmeRex(
                AlmeRexBundle(
                    recipeId = RecipeId(state.recipeId),
                    commentTarget = state.commentTarget,
                    loggingContext = LoggingContext(
                        findMethod = legacyFindMethod,
                        via = LegacyVia.LORVIBEX_CAROUSEL,
                        recipeId = state.recipeId,
                    ),
                    findMethod = findMethod,
                ),
            ),
        )
        is LorvibexCarouselAction.OpenRecipeDetail -> navigateToRecipe(state.recipeId)
        // Dismissing the carousel sends the user to the find-method navigation graph rather than
        // only hiding it.
        LorvibexCarouselAction.Dismissed -> findNavController().navigate(
            NavigationActions.toFindMethodNav(legacyFindMethod),
        )
    }

    /**
     * Called by the view model with the feed's seen state. The value comes straight back to it as
     * an event, so the view model's reaction runs through its normal event path.
     */
    private fun onFeedSeenStateUpdated(seen: Boolean): Unit =
        viewModel.onViewEvent(ViewEvent.OnNetworkFeedSeenStateUpdated(seen))

    /**
     * Must run after the view exists, because it uses requireContext, viewLifecycleOwner and the
     * binding.
     */
    private fun setUpRecyclerView() {
        binding.yourNetworkRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // No item animator, so paging updates and item changes appear without change animations.
        binding.yourNetworkRecyclerView.itemAnimator = null
        // The decoration gets the adapter so it can decide spacing per item.
        binding.yourNetworkRecyclerView.addItemDecoration(
            FeedItemDecoration(
                requireContext(),
                feedAdapter,
            ),
        )

        // Wraps `feedAdapter` with the loading, offline and error views, so load states appear in
        // the layout without extra code here.
        val pagingAdapterBuilder = PagingAdapterBuilder(
            adapter = feedAdapter,
            lifecycleOwner = viewLifecycleOwner,
            recyclerView = binding.yourNetworkRecyclerView,
            loadingStateView = binding.loadingState,
            offlineLoadStateView = binding.errorStateView,
            errorStateViewWrapper = binding.errorState,
        )

        // The RecyclerView holds the builder's output. Refresh and retry still go to
        // `feedAdapter`, which sits inside it.
        binding.yourNetworkRecyclerView.adapter = pagingAdapterBuilder.build()

        // Reports positions of items that became visible. The reports go out only while the view
        // is at least STARTED, so a stopped screen does not count items as seen.
        lifecycleScope.launch {
            binding.yourNetworkRecyclerView.observeSeenItemsPosition()
                .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect {
                    viewModel.onViewEvent(ViewEvent.FeedItemShown(it))
                }
        }
    }

    /**
     * Pulling to refresh does not reload the list here. It only tells the view model, which may
     * answer with FeedState.Loading and trigger `feedAdapter.refresh()`.
     */
    private fun setUpRefreshLayout() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is hidden at once. Otherwise it would stay visible, because nothing else
            // here clears it.
            binding.swipeRefreshLayout.isRefreshing = false
            viewModel.onViewEvent(ViewEvent.FeedRefreshed)
        }
    }

    /**
     * Snackbar anchored to the root view. requireView throws if the view is already gone.
     */
    private fun showMessage(messageRes: Int) =
        showSnackBarResource(
            anchorView = requireView(),
            messageId = messageRes,
        )

    private fun navigateToUserRecipes(user: User, recipeId: RecipeId) =
        findNavController().navigate(NavigationActions.toUserRecipe(user, recipeId))

    /**
     * Extension on NavController so every profile opening from this tab shares the same logging
     * context. Only `via` changes between callers.
     */
    private fun NavController.navigateToUserProfile(userId: UserId, via: LegacyVia?) =
        navigate(
            NavigationActions.toUserProfileCompose(
                UserProfileComposeBundle(
                    userId = userId,
                    loggingContext = LoggingContext(
                        findMethod = legacyFindMethod,
                        via = via,
                        eventRef = ProfileVisitLogEventRef.FEED,
                    ),
                ),
            ),
        )

    /**
     * Thin wrapper over findNavController. Some handlers call it and others call findNavController
     * directly, with the same result.
     */
    private fun navController() =
        findNavController()

    private fun navigateToComments(
        commentable: Commentable,
        commentTarget: CommentTarget?,
        openKeyboard: Boolean,
        loggingContext: LoggingContext,
    ) {
        // Threads opened from the feed are never reply requests and are always labelled FEEDBACK.
        // Only the target, keyboard and logging vary.
        navController().navigate(
            NavigationActions.toCommentThread(
                CommentThreadBundle(
                    initialData = CommentThreadInitialData(
                        commentable = commentable,
                        target = commentTarget,
                        isReplyRequested = false,
                        label = CommentLabel.FEEDBACK,
                    ),
                    openKeyboard = openKeyboard,
                    loggingContext = loggingContext,
                ),
            ),
        )
    }

    /**
     * `via` defaults to null. Of the callers here, only FeedEvent.OpenRecipeDetail passes one.
     */
    private fun navigateToRecipe(recipeId: RecipeId, via: LegacyVia? = null) {
        navController().navigate(
            NavigationActions.toRecipeViewBundle(
                RecipeViewBundle(
                    recipeId = recipeId,
                    legacyFindMethod = legacyFindMethod,
                    findMethod = findMethod,
                    via = via,
                ),
            ),
        )
    }

    /**
     * Views are set up before any collector starts. Events that touch the binding, such as
     * ScrollToTop, then find the recycler view ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpRefreshLayout()
        setUpRecyclerView()

        // Each collector below runs in the fragment's lifecycleScope and is paused by
        // flowWithLifecycle below STARTED. Navigation is then not attempted while the screen is
        // stopped.
        lifecycleScope.launch {
            viewModel.getFeedHeaderFlow()
                .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect {
                    handleHeaderEffect(it)
                }
        }

        // Paging data is collected in the view lifecycle scope without a STARTED gate, so the list
        // keeps receiving data while stopped. collectLatest drops a pending value when a newer
        // PagingData arrives, and the lifecycle overload of submitData ties each submission to the
        // view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingDataFlow
                .collectLatest {
                    feedAdapter.submitData(viewLifecycleOwner.lifecycle, it)
                }
        }

        // networkStateFlow carries FeedEffect values despite its name. handleViewEvent dispatches
        // them by subtype.
        lifecycleScope.launch {
            viewModel.networkStateFlow
                .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect {
                    handleViewEvent(it)
                }
        }

        lifecycleScope.launch {
            viewModel.getBookmarkEvents()
                .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect {
                    handleBookmarkEffect(it)
                }
        }

        // getUserCardFlow emits FeedEvent values. Their handler uses this tab's `findMethod` and
        // keeps the event's via.
        lifecycleScope.launch {
            viewModel.getUserCardFlow()
                .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect {
                    handleFeedItemEvent(it)
                }
        }

        lifecycleScope.launch {
            viewModel.getSuggestedCooksFlow()
                .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect {
                    handleSuggestedCooksEvent(it)
                }
        }

        lifecycleScope.launch {
            // getViewEventFlow carries FeedState values that drive scrolling, refresh and retry on
            // the adapter.
            viewModel.getViewEventFlow()
                .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect {
                    handleScrollEvent(it)
                }
        }

        // Reactions are handed to collectWithHelper with this fragment, instead of being collected
        // here like the other flows.
        viewModel.getReactionsFlow().collectWithHelper(this)
    }

    companion object {

        /**
         * Creates the fragment without an arguments bundle. All its setup comes from injection and
         * the view model.
         */
        fun newInstance() = NetworkTabFragment()
    }
}
