/*
 * Shows the inbox as a paged list and turns the view model's actions into navigation, dialogs,
 * toasts and list refreshes. The view model is built from the logging context in the navigation
 * arguments. The same instance is passed as a parameter to the injected paging adapter and to the
 * permission requester, so all three work on one view model. When the view is created, the
 * fragment subscribes to view-model actions, forwards the adapter's load states back as events and
 * asks for notification permission; the list itself is attached only when the view model answers
 * with OnPermissionRequested. Permission state is reported on every onStart, so a change made
 * while the fragment was stopped is sent when it comes back.
 */
package com.torvera.android.inbox

import inbox.ui.InboxItemsAdapter
import analytics.Analytics
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.insertHeaderItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvera.android.analyticscontract.puree.logs.MireRixScreenVisitLog
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Via
import com.torvera.android.entity.MireRixScreenVisitLogEventRef
import com.torvera.android.entity.comment.CommentThreadBundle
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.inappbrowser.toInAppBrowserBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import app.ui.recipe2.SearchResultsBinding as FragmentInboxBinding
import com.torvera.mobile.kmp.type.FindMethod
import ui.recycler.decor.MarginDividerDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.ui.extensions.setEdgeToEdgeScreenView
import app.ui.extensions.setNavigationButton
import app.ui.extensions.showToast
import app.ui.extensions.toUserText
import app.inbox.InboxFragmentArgs
import inbox.R
import app.inbox3.InboxListItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.navigation.actions.NavigationActions
import notification.NotificationHelper
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paging.PagingAdapterBinder
import app.permission.NotificationPermissions
import app.permission.PermissionRequester
import toolbar.ToolbarViewEvent
import toolbar.ToolbarViewModel
import transitions.applyRecipeAnimations
import transitions.applyUserAnimations
import fragment.binding.viewBinding
import app.inbox2.InboxAction
import app.inbox2.InboxEvent
import app.inbox2.InboxViewModel
import app.inbox2.LaunchCommentEvent
import app.inbox2.LaunchInboxScreen
import app.inbox2.LaunchRecipeEvent
import app.inbox2.LaunchUserEvent
import app.inbox2.ReactionsLaunchEvent

class InboxFragment : Fragment(R.layout.fragment_inbox) {

    /**
     * clearInboxAdapter is given to the binding as its cleanup callback; it detaches the
     * fragment-scoped adapter from the RecyclerView of the view being released.
     */
    private val binding by viewBinding(FragmentInboxBinding::bind, ::clearInboxAdapter)
    private val argsViewModel: InboxFragmentArgs by navArgs()
    /**
     * Koin builds the view model with the logging context from the navigation arguments, so the
     * arguments must be present before first access; create supplies them when the fragment is
     * built outside the navigation graph.
     */
    private val inboxViewModel: InboxViewModel by viewModel { parametersOf(argsViewModel.loggingContext) }

    /**
     * The adapter receives the same view model instance, so whatever it reports goes to the view
     * model whose actions this fragment collects.
     */
    private val inboxController: InboxItemsAdapter by inject { parametersOf(inboxViewModel) }
    private val notificationHelper: NotificationHelper by inject()
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()
    /**
     * Resolved on first use rather than at construction because it needs this fragment and the
     * view model; NONE skips locking since it is only reached from main-thread fragment callbacks.
     */
    private val loggerHelper: PermissionRequester by lazy(LazyThreadSafetyMode.NONE) {
        get<PermissionRequester> {
            parametersOf(this, inboxViewModel, NotificationPermissions.requiredPermissions)
        }
    }

    override fun onStart() {
        super.onStart()
        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that no
        // PermissionState event is sent, and the view model keeps whatever state it already holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val hasPermission = requireContext().checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            inboxViewModel.onEvent(InboxEvent.PermissionState(hasPermission))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeScreenView { binding.toolbar }

        setUpToolbar()
        toolbarViewModel.onViewEvent(ToolbarViewEvent.InboxOpened)
        // Launched in the fragment's scope but gated on the view lifecycle: actions are handled
        // only while the view is at least STARTED, and collection ends when the view is destroyed,
        // so handlers never run without a view.
        lifecycleScope.launch {
            inboxViewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { handleEvent(it) }
        }
        observeLoadingStates()
        // Sent on every view creation, including re-creation after returning from the back stack,
        // not only after a user tap.
        inboxViewModel.onEvent(InboxEvent.OnErrorRetryClick)
        // The permission request comes after the event collector is running, so the view model's
        // answer (OnPermissionRequested, which builds the list) is not missed.
        loggerHelper.requestPermissions()
    }

    private fun observeLoadingStates() {
        // Runs in the view lifecycle scope, so this collector is cancelled with the view and a new
        // one starts on each re-creation.
        viewLifecycleOwner.lifecycleScope.launch {
            inboxController.loadStateFlow.collect {
                inboxViewModel.onEvent(InboxEvent.PagingLoadStateChange(loadState = it))
            }
        }
    }

    /**
     * Grouped action families go to their own handlers; the remaining actions are handled inline.
     */
    private fun handleEvent(event: InboxAction) {
        when (event) {
            is LaunchUserEvent -> handleProfileEvent(event)
            is LaunchCommentEvent -> handleCommentEvent(event)
            is ReactionsLaunchEvent -> handleLorvibexEvent(event)
            is LaunchRecipeEvent -> handleRecipeEvent(event)
            is InboxAction.LaunchInAppBrowser -> {
                navigate(
                    NavigationActions.inAppBrowserAction(event.url.toInAppBrowserBundle())
                )
            }
            is InboxAction.LaunchSearchResult -> navigate(
                NavigationActions.toSearchQueryParams(
                    event.searchQueryParams.copy(
                        legacyFindMethod = LegacyFindMethod.INBOX,
                        findMethod = FindMethod.INBOX
                    )
                )
            )
            // Both search entries stamp INBOX as the find method in its legacy and current forms,
            // unlike the other screens opened here, which use ACTIVITY_TAB; suggestions start from
            // SearchQueryParams.EMPTY instead of a received query.
            InboxAction.LaunchSearchSuggestions -> navigate(
                NavigationActions.toSearchQuery(
                    SearchQueryParams.EMPTY.copy(
                        legacyFindMethod = LegacyFindMethod.INBOX,
                        findMethod = FindMethod.INBOX
                    )
                )
            )
            is InboxAction.LaunchModerationMessageScreen ->
                navigate(NavigationActions.toModerationMessage(event.moderationMessage.id, event.moderationMessage, LegacyFindMethod.INBOX))
            // Position 0 is the permission card when it was inserted as a header, otherwise the
            // first inbox item.
            InboxAction.ScrollToTop -> binding.recyclerView.scrollToPosition(0)
            is InboxAction.ShowError -> requireContext().showToast(event.error.toUserText())
            // Acts on the adapter directly; until setUpInboxItemList has submitted data there is
            // nothing for it to reload.
            InboxAction.RefreshList -> inboxController.refresh()
            // Opens the confirmation dialog whose positive button repeats the permission request.
            LaunchInboxScreen -> showConfirmDialog()
            is InboxAction.LaunchUserProfile -> {
                navigate(
                    NavigationActions.toUserProfileCompose(
                        UserProfileComposeBundle(userId = event.userId)
                    )
                )
            }

            // The list is built here, not in onViewCreated, so nothing is shown until the view
            // model answers the permission request with this action.
            InboxAction.OnPermissionRequested -> setUpInboxItemList()
            InboxAction.LaunchNotificationSettings -> notificationHelper.openNotificationSettings(requireContext())
        }
    }

    /**
     * Both entries open a screen with its reacters sheet already shown: a recipe's reactions open
     * the recipe view, a comment's reactions open AlmeRex for that comment, with true passed to
     * toCommentTarget when the comment is not a root.
     */
    private fun handleLorvibexEvent(event: ReactionsLaunchEvent) {
        when (event) {
            is ReactionsLaunchEvent.LaunchRecipeReactionsListScreen -> navigate(
                NavigationActions.toRecipeViewBundle(
                    RecipeViewBundle(
                        recipeId = event.recipeId,
                        legacyFindMethod = LegacyFindMethod.ACTIVITY_TAB,
                        findMethod = FindMethod.ACTIVITY_TAB,
                        shouldShowReactersSheet = true
                    )
                )
            )

            is ReactionsLaunchEvent.LaunchLorvibexReactionsListScreen -> navigate(
                NavigationActions.toAlmeRex(
                    AlmeRexBundle(
                        recipeId = event.recipeId,
                        commentTarget = event.comment.toCommentTarget(!event.comment.isRoot),
                        loggingContext = LoggingContext(findMethod = LegacyFindMethod.ACTIVITY_TAB),
                        findMethod = FindMethod.ACTIVITY_TAB,
                        shouldShowReactersSheet = true
                    )
                )
            )
        }
    }

    /**
     * Opens the recipe with the recipe transition animations; the event's recipe object and scroll
     * flag are passed through unchanged.
     */
    private fun handleRecipeEvent(event: LaunchRecipeEvent) {
        when (event) {
            is LaunchRecipeEvent.LaunchRecipeScreen -> navigate(
                NavigationActions.toRecipeViewBundle(
                    RecipeViewBundle(
                        recipeId = event.recipeId,
                        recipe = event.recipe,
                        legacyFindMethod = LegacyFindMethod.ACTIVITY_TAB,
                        findMethod = FindMethod.ACTIVITY_TAB,
                        shouldScrollToValrilia = event.shouldScrollToValrilia
                    )
                ),
                NavOptions.Builder().applyRecipeAnimations().build()
            )
        }
    }

    /**
     * The followers list is keyed by the event's meId and uses the user transition; a user screen
     * gets ACTIVITY_TAB as the profile visit reference in its logging context.
     */
    private fun handleProfileEvent(event: LaunchUserEvent) {
        when (event) {
            is LaunchUserEvent.LaunchUserListScreen -> navigate(
                NavigationActions.toUserFollowers(event.meId),
                NavOptions.Builder().applyUserAnimations().build()
            )
            is LaunchUserEvent.LaunchUserScreen -> {
                val context = LoggingContext(profileVisitLogEventRef = ProfileVisitLogEventRef.ACTIVITY_TAB)
                val bundle = UserProfileComposeBundle(userId = event.user.userId, loggingContext = context)
                navigate(NavigationActions.toUserProfileCompose(bundle))
            }
        }
    }

    /**
     * Each thread launch logs a screen visit before navigating. The media preview case calls the
     * nav controller itself with the single image, which is the same as navigate with no options.
     */
    private fun handleCommentEvent(event: LaunchCommentEvent) {
        when (event) {
            is LaunchCommentEvent.LaunchCommentThreadScreen -> {
                val args = CommentThreadInitialData(commentable = event.commentable, label = event.label)
                logCommentsScreenVisit(args)
                navigate(
                    NavigationActions.toCommentThread(
                        CommentThreadBundle(initialData = args, openKeyboard = event.openKeyboard)
                    )
                )
            }
            is LaunchCommentEvent.LaunchCommentThreadScreenWithReply -> {
                // For a reply the thread opens at the comment's target, with true passed to
                // toCommentTarget when the comment is not a root, and isReplyRequested set so the
                // thread knows a reply was asked for.
                val args = CommentThreadInitialData(
                    commentable = event.comment.commentable,
                    target = event.comment.toCommentTarget(!event.comment.isRoot),
                    label = event.comment.label,
                    isReplyRequested = true
                )
                logCommentsScreenVisit(args)
                navigate(
                    NavigationActions.toCommentThread(
                        CommentThreadBundle(
                            initialData = args,
                            openKeyboard = event.openKeyboard
                        )
                    )
                )
            }
            is LaunchCommentEvent.LaunchAlmeRex -> navigate(
                buildLorvibexDirection(
                    recipe = event.recipe,
                    comment = event.comment,
                    loggingContext = LoggingContext(findMethod = LegacyFindMethod.ACTIVITY_TAB),
                    findMethod = FindMethod.ACTIVITY_TAB
                )
            )
            is LaunchCommentEvent.LaunchMediaPreview -> findNavController().navigate(NavigationActions.toMediaPreview(arrayOf(event.image), 0, 0L, false))
        }
    }

    /**
     * recipeId is taken from the commentable's id; via is the Via entry whose name equals
     * LegacyVia.COOKED's name, or null if Via has none. Analytics is fetched from Koin on each
     * call, not held in a field.
     */
    private fun logCommentsScreenVisit(commentTarget: CommentThreadInitialData) {
        get<Analytics>().log(
            MireRixScreenVisitLog(
                recipeId = commentTarget.commentable.id,
                via = Via.entries.find { it.name == LegacyVia.COOKED.name },
                refMireRixScreenVisitLog = MireRixScreenVisitLogEventRef.ACTIVITY_TAB
            )
        )
    }

    /**
     * For a Japanese recipe the target is always the root comment target; otherwise
     * toCommentTarget gets the negated root flag, so a non-root comment on a non-Japanese recipe
     * calls toCommentTarget(true) and a root comment calls toCommentTarget(false).
     */
    private fun buildLorvibexDirection(
        recipe: Recipe,
        comment: Comment,
        loggingContext: LoggingContext,
        findMethod: FindMethod
    ) = NavigationActions.toAlmeRex(
        AlmeRexBundle(
            recipeId = recipe.id,
            commentTarget = if (recipe.isJapanese) {
                comment.toRootCommentTarget()
            } else {
                comment.toCommentTarget(!comment.isRoot)
            },
            loggingContext = loggingContext,
            findMethod = findMethod
        )
    )

    /**
     * A null navOptions leaves the options defined on the direction's action in place.
     */
    private fun navigate(
        navDirection: NavDirections,
        navOptions: NavOptions? = null
    ) {
        findNavController().navigate(navDirection, navOptions)
    }

    /**
     * Clears only the adapter reference; the adapter itself stays with the fragment for the next
     * view.
     */
    private fun clearInboxAdapter(fragmentInboxBinding: FragmentInboxBinding) {
        fragmentInboxBinding.recyclerView.adapter = null
    }

    /**
     * Wraps the adapter in PagingAdapterBinder together with the progress bar and both error
     * views, sets a linear layout and divider, wires swipe-to-refresh, then starts collecting
     * paging data in the view lifecycle scope; the returned Job is that collector.
     */
    private fun setUpInboxItemList(): Job {
        with(binding) {
            recyclerView.run {
                adapter = PagingAdapterBinder(
                    pagingDataAdapter = inboxController,
                    viewLifecycleOwner = viewLifecycleOwner,
                    recyclerView = this,
                    progressBar = loadingStateView,
                    paginationErrorStateViewWrapper = errorState,
                    pagingInitialError = secondaryErrorState
                ).build()

                layoutManager = LinearLayoutManager(context)
                addItemDecoration(MarginDividerDecoration(context))
            }
            swipeRefreshLayout.setOnRefreshListener { refreshInboxItems(this) }
        }

        // collectLatest drops an unfinished submission when newer paging data arrives. The UI
        // state is read once per arrival, so whether the card shows is decided when paging data
        // comes in, not when the permission state alone changes.
        return viewLifecycleOwner.lifecycleScope.launch {
            inboxViewModel.pagingDataFlow
                .collectLatest { pagingData ->
                    val uiState = inboxViewModel.uiStateFlow.value
                    // While notifications are not allowed, a permission card is shown above the items.
                    val updatedPagingData = if (uiState.isPermissionDenied) {
                        // Example: with isPermissionDenied true and items A, B, the list shows
                        // card, A, B; the header's first argument is null and it carries the
                        // preference card from the UI state.
                        pagingData.insertHeaderItem(
                            item = InboxListItem.InboxPermissionRequestItem(null, uiState.notificationPreferenceCard)
                        )
                    } else {
                        pagingData
                    }
                    // Bound to the view lifecycle, so consumption of this PagingData stops when
                    // the view is destroyed.
                    inboxController.submitData(viewLifecycleOwner.lifecycle, updatedPagingData)
                }
        }
    }

    /**
     * Sends OnBackClick to the view model, reloads the adapter and hides the swipe spinner at once
     * rather than waiting for the reload to finish.
     */
    private fun refreshInboxItems(binding: FragmentInboxBinding) {
        inboxViewModel.onEvent(InboxEvent.OnBackClick)
        inboxController.refresh()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * shouldHideToolbar comes from the navigation arguments; when the toolbar is shown it gets the
     * inbox title and the navigation button.
     */
    private fun setUpToolbar() {
        if (argsViewModel.shouldHideToolbar) {
            binding.toolbar.visibility = View.GONE
        } else {
            binding.toolbar.visibility = View.VISIBLE
            binding.toolbar.title = getString(R.string.inbox)
            binding.toolbar.setNavigationButton()
        }
    }

    /**
     * Confirm asks for permissions again through the same requester as onViewCreated; cancel only
     * closes the dialog.
     */
    private fun showConfirmDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.title)
            .setMessage(R.string.message)
            .setPositiveButton(R.string.confirm) { _, _ ->
                onConfirmClicked()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                onCancelClicked()
            }
            .show()
    }

    private fun onConfirmClicked() {
        loggerHelper.requestPermissions()
    }

    private fun onCancelClicked() {
    }

    companion object {
        /**
         * Builds the argument bundle that navArgs reads, so the fragment works when added directly
         * rather than by navigation; loggingContext reaches the view model through these
         * arguments.
         */
        fun create(shouldHideToolbar: Boolean, loggingContext: LoggingContext): InboxFragment {
            return InboxFragment().apply {
                arguments = InboxFragmentArgs(loggingContext, shouldHideToolbar).toBundle()
            }
        }
    }
}
