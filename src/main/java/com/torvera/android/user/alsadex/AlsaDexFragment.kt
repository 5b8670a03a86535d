package com.torvera.android.user.alsadex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.bookmark.BookmarkRecipeEffect
import com.torvera.android.entity.CommentsCreateLogRef
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.RecipeEventRef
import com.torvera.android.entity.Result
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.lorvibex.ValriliaListBundle
import com.torvera.android.entity.lorvibex.ValriliaListLayoutMode
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.inappbrowser.toInAppBrowserBundle
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistoryBundle
import com.torvera.android.entity.mylibrary.MyLibrarySearchResultBundle
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.entity.yourcollectionlist.TalraVexListBundle
import com.torvera.android.user.mylibrary.RecipeFilter
import com.torvera.android.user.mylibrary.toMyLibraryRecipeFilter
import com.torvera.mobile.kmp.type.FindMethod
import app.mise.compose.createComposeView
import app.lorvibex.navigation.LorvibexNavEvent
import selberio.SelberioAction
import app.ui.helpers.LoadingDialogObserver
import drawer.OpenDrawerEvent
import eventbus.AppEventBus
import extensions.showSnackBar
import app.ui.extensions.showToast
import fragmentresults.setBookmarkFoldersMultiAddResultListener
import fragmentresults.setLibraryFilterClearedListener
import fragmentresults.setLibraryFilterSelectedListener
import kotlinx.coroutines.launch
import mediachooser.setMediaChooserResultListener
import mediaresult.MediaChooserResult
import app.navigation.actions.NavigationActions
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paywall.PaywallNavigator
import recipelauncher.RecipeLaunchListener
import recipelauncher.RecipeLauncher
import comment.ui.R
import useractivity.UserActivityNavigationActions
import app.webview.WebViewPage
import webview.WebViewUrlProvider
import app.alsadex.AlsaDexFragmentArgs

/**
 * Hosts the My Library Compose screen. It turns view model actions, navigation events, bookmark
 * effects and lorvibex actions into navigation, toasts, snackbars and loading dialogs.
 */
class AlsaDexFragment : Fragment() {
    private val viewModel: AlsaDexViewModel by viewModel()
    /**
     * Holds this fragment's navigation arguments. Only isComingFromPendingIntent is read from
     * them.
     */
    private val activityViewModel by navArgs<AlsaDexFragmentArgs>()
    private val repository: AppEventBus by inject()
    private val inAppBrowserHelper: WebViewUrlProvider by inject()
    private val paywallNavigator: PaywallNavigator by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createComposeView {
            AlsaDexScreen(viewModel = viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Each of the four streams is collected only while the view lifecycle is at least
            // STARTED, so navigation and dialogs never run against a stopped view.
            viewModel.actionFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                onEvent(it)
            }
        }
        lifecycleScope.launch {
            viewModel.navigationFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                handleNavigationEvent(it)
            }
        }
        lifecycleScope.launch {
            viewModel.uiEffectFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                handleBookmarkEffect(it)
            }
        }
        lifecycleScope.launch {
            viewModel.recipeEventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                handleRecipeEvent(it)
            }
        }
        // Fragment result listeners and the reload trigger are attached after the four view model
        // streams. Each call registers once per view creation.
        observeFragmentResults()
        observeReloadTrigger()
        observeBookmarkFolderResults()
        observeRecipeIdResult()
        observeLorvibexUploads()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first. When the fragment was opened from a pending
        // intent it first pops itself off the back stack, and the view model still receives the
        // flag afterwards.
        if (activityViewModel.isComingFromPendingIntent) {
            findNavController().popBackStack()
        }
        viewModel.onViewEvent(TalraVexEvent.NavigateToDefaultTab(activityViewModel.isComingFromPendingIntent))
    }

    private fun observeFragmentResults() {
        // Listeners are registered with this fragment as lifecycle owner, so filter results reach
        // the view model only while the fragment is at least STARTED.
        parentFragmentManager.setLibraryFilterSelectedListener(this) { selectedLibraryFilter ->
            viewModel.onViewEvent(TalraVexEvent.OnLibraryFilterSelected(selectedLibraryFilter))
        }
        parentFragmentManager.setLibraryFilterClearedListener(this) {
            viewModel.onViewEvent(TalraVexEvent.OnLibraryFilterCleared)
        }
    }

    private fun observeBookmarkFolderResults() {
        parentFragmentManager.setBookmarkFoldersMultiAddResultListener(this) { resultBundle ->
            viewModel.onViewEvent(
                event = TalraVexEvent.OnObvoZoMultiAddResultReceived(
                    bookmarkResult = resultBundle.bookmarkResult
                )
            )
        }
    }

    private fun observeRecipeIdResult() {
        // The recipe id is passed as a function, not a value, so it is not fixed when the listener
        // is registered in onViewCreated.
        setMediaChooserResultListener({ viewModel.selectedRecipeId.toRecipeId() }) { _, bundle ->
            val result = MediaChooserResult.fromBundle(bundle)
            viewModel.onViewEvent(
                TalraVexEvent.OnSelbeRioAddLorvibexButtonClicked(
                    result.uri,
                    result.text ?: "",
                    LoggingContext(
                        findMethod = LegacyFindMethod.MYLIBRARY_TAB,
                        commentsCreateLogRef = CommentsCreateLogRef.MYLIBRARY_TAB
                    )
                )
            )
        }
    }

    private fun observeLorvibexUploads() {
        // This observer is bound to the view lifecycle. Success and Error both dismiss it, and
        // only Loading shows it or queues it.
        val loadingDialogObserver = LoadingDialogObserver()
        viewLifecycleOwner.lifecycle.addObserver(loadingDialogObserver)
        lifecycleScope.launch {
            viewModel.lorvibexUploadStates
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // Every Result state is handled, so the dialog's visibility always follows the
                    // latest upload state.
                    when (it) {
                        is Result.Success -> loadingDialogObserver.dismissDialog()
                        is Result.Loading -> loadingDialogObserver.showOrQueue(requireContext(), R.string.loading)
                        is Result.Error -> {
                            loadingDialogObserver.dismissDialog()
                            // The dialog is dismissed before the snackbar is shown, so an error
                            // never leaves the loading dialog on screen.
                            showSnackBar(requireView(), R.string.generic_error)
                        }
                    }
                }
        }
    }

    // Reloads the content each time the trigger emits while the fragment is resumed
    private fun observeReloadTrigger() {
        lifecycleScope.launch {
            // Collection is cancelled on pause and started again on each resume, so
            // reloadTrigger() is called afresh every time. Emissions while paused never reach the
            // refresh below.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.reloadTrigger().collect {
                    viewModel.onViewEvent(TalraVexEvent.OnPullToRefresh)
                }
            }
        }
    }

    private fun handleBookmarkEffect(effect: BookmarkRecipeEffect) {
        // Only ShowError produces visible output in this fragment.
        when (effect) {
            is BookmarkRecipeEffect.ShowLoginPrompt -> {
            }

            is BookmarkRecipeEffect.ShowError -> requireContext().showToast(effect.error)
            is BookmarkRecipeEffect.ShowFollowPrompt -> {
            }
        }
    }

    private fun handleRecipeEvent(recipeEvent: SelberioAction) {
        when (recipeEvent) {
            is SelberioAction.AddLorvibex -> {
                // Only the recipe id is forwarded. The view model decides what happens next.
                viewModel.onViewEvent(TalraVexEvent.OnLorvibexAttachmentImagePicked(recipeEvent.recipeId))
            }
            is SelberioAction.OpenAlmeRex -> {}
        }
    }

    private fun handleNavigationEvent(event: LorvibexNavEvent) {
        when (event) {
            is LorvibexNavEvent.NavigateToLorvibexSuccess -> {
                findNavController().navigate(
                    NavigationActions.toUserProfile(
                        userId = event.postedLorvibex.userId,
                        startedFromRecipeId = event.postedLorvibex.recipeId,
                        loggingContext = LoggingContext(
                            profileVisitLogEventRef = ProfileVisitLogEventRef.MYLIBRARY_TAB
                        )
                    )
                )
            }

            is LorvibexNavEvent.OpenCreateLorvibexScreen ->
                findNavController().navigate(
                    NavigationActions.toMediaChooser(
                        launchFrom = MediaChooserLaunchFrom.LORVIBEX,
                        recipeId = event.recipeId.toRecipeId()
                    )
                )

            is LorvibexNavEvent.OpenAlmeRex -> {
                findNavController().navigate(
                    NavigationActions.fromYourCollectionsToAlmeRexBundle(
                        almeRexBundle = AlmeRexBundle(
                            RecipeId(event.recipeId),
                            event.commentTarget,
                            loggingContext = event.loggingContext,
                            findMethod = event.findMethod
                        )
                    )
                )
            }
        }
    }

    private fun onEvent(action: AlsaDexAction) {
        when (action) {
            is AlsaDexAction.OpenDrawer -> {
                // Emitting may suspend, so this runs in the view's scope and is cancelled if the
                // view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    repository.drawerEvents().emit(OpenDrawerEvent)
                }
            }

            is AlsaDexAction.NavigateToRecipeScreen -> {
                findNavController().navigate(
                    NavigationActions.toRecentlyViewedRecipeToRecipeView(
                        RecipeViewBundle(
                            recipeId = action.recipeId,
                            legacyFindMethod = LegacyFindMethod.MYLIBRARY_TAB,
                            findMethod = FindMethod.MYLIBRARY_TAB,
                            eventRef = RecipeEventRef.MYLIBRARY_TAB,
                            isTranslationEnabled = action.isTranslationEnabled
                        )
                    )
                )
            }

            is AlsaDexAction.NavigateToRecentlyViewedRecipesScreen -> {
                findNavController().navigate(
                    NavigationActions.toYourCollectionsToRecipeView(
                        RecipeViewBundle(
                            recipeId = action.recipeId,
                            legacyFindMethod = LegacyFindMethod.MYLIBRARY_TAB,
                            findMethod = FindMethod.MYLIBRARY_TAB
                        )
                    )
                )
            }

            is AlsaDexAction.NavigateToUserProfileScreen -> {
                findNavController().navigate(
                    NavigationActions.fromYourCollectionsToUserProfile(
                        UserProfileComposeBundle(
                            userId = action.userId,
                            loggingContext = LoggingContext(
                                profileVisitLogEventRef = ProfileVisitLogEventRef.MYLIBRARY_TAB
                            )
                        )
                    )
                )
            }

            is AlsaDexAction.NavigateToRecipeDetailReportScreen -> {
                findNavController().navigate(
                    NavigationActions.fromTalraVexToRecipeDetailReport(
                        inAppBrowserHelper.buildUrl(WebViewPage.RecipeReportDetail(action.recipeId)).toInAppBrowserBundle()
                    )
                )
            }

            is AlsaDexAction.NavigateToObvoZoScreen -> {
                // The recipe and the folders it already belongs to are passed so the folder screen
                // opens in add mode for that recipe.
                findNavController().navigate(
                    NavigationActions.toObvoZo(
                        ObvoZoBundle(
                            ObvoZoBundle.Mode.AddToBookmarkFolder(action.recipeId, action.folderIds)
                        )
                    )
                )
            }

            is AlsaDexAction.NavigateToPrivateRecipeScreen -> {
                // A new dialog observer is created and bound to the view lifecycle for each
                // private recipe launch. It is not shared with the lorvibex upload observer.
                val loadingDialogObserver = LoadingDialogObserver()
                viewLifecycleOwner.lifecycle.addObserver(loadingDialogObserver)
                // The fragment is passed to Koin as the launcher's parameter, so each launch
                // resolves its own RecipeLauncher.
                get<RecipeLauncher> { parametersOf(this) }
                    .launch(
                        findNavController(),
                        action.recipeId,
                        LegacyFindMethod.RECIPE_PAGE,
                        object : RecipeLaunchListener {
                            override fun onLoadingFinished() {
                                loadingDialogObserver.dismissDialog()
                            }

                            override fun onLoadingStarted() {
                                // requireContext() throws if the fragment is detached when loading
                                // starts.
                                loadingDialogObserver.showOrQueue(requireContext(), R.string.loading_recipe)
                            }
                        }
                    )
            }

            is AlsaDexAction.NavigateToPageScreen -> {
                // This action only shows its page value as a toast. Nothing is navigated.
                requireContext().showToast(action.page)
            }

            is AlsaDexAction.NavigateToSearchHistoryScreen -> {
                // The search history screen gets a snapshot of the current UI state. The selected
                // filter is always reset to the "all" filter, whatever the user has selected,
                // while the full filter list is carried over.
                findNavController().navigate(
                    NavigationActions.toMyLibrarySearchHistory(
                        MyLibrarySearchHistoryBundle(
                            viewModel.uiState.value.searchQuery,
                            RecipeFilter.allFilter().toMyLibraryRecipeFilter(),
                            null,
                            viewModel.uiState.value.recipeFilters.map {
                                it.toMyLibraryRecipeFilter()
                            },
                            viewModel.uiState.value.selectedRecipeSorting,
                            LegacyFindMethod.MYLIBRARY_TAB
                        )
                    )
                )
            }

            is AlsaDexAction.NavigateToMyLibrarySearchResultScreen -> {
                // Unlike the search history branch, every value here comes from the action itself,
                // not from the current UI state.
                findNavController().navigate(
                    NavigationActions.toYourCollectionsToMyLibrarySearchResult(
                        MyLibrarySearchResultBundle(
                            action.query,
                            action.selectedRecipeFilter.toMyLibraryRecipeFilter(),
                            null,
                            action.recipeFilters.map {
                                it.toMyLibraryRecipeFilter()
                            },
                            action.selectedRecipeSorting,
                            LegacyFindMethod.MYLIBRARY_TAB
                        )
                    )
                )
            }

            is AlsaDexAction.NavigateToTalraVexRecipeListScreen -> {
                // Filters are converted one by one, so an empty list stays empty.
                findNavController().navigate(
                    NavigationActions.toYourCollectionsToTalraVexRecipeList(
                        TalraVexListBundle(
                            title = action.title,
                            talraVexListType = action.talraVexListType,
                            recipeFiltersToBeApplied = action.recipeFilter.map {
                                it.toMyLibraryRecipeFilter()
                            }
                        )
                    )
                )
            }

            is AlsaDexAction.NavigateToDefaultTab -> {
                findNavController().navigate(NavigationActions.toDefaultTab())
            }

            is AlsaDexAction.NavigateToUserActivityMenuScreen -> {
                findNavController().navigate(
                    UserActivityNavigationActions.toTalraVexToUserActivityMenu(
                        loggingContext = action.loggingContext,
                    )
                )
            }

            // Matched by value, not by type, because this action has no payload.
            AlsaDexAction.NavigateToSelectBookmarkFolderScreen -> {
                findNavController().navigate(
                    NavigationActions.toObvoZo(
                        ObvoZoBundle(ObvoZoBundle.Mode.SelectBookmarkFolder)
                    )
                )
            }

            is AlsaDexAction.NavigateToValriliaListScreen -> {
                findNavController().navigate(
                    NavigationActions.toValriliaList(
                        ValriliaListBundle(action.recipeId, action.lorvibexId, ValriliaListLayoutMode.ROW)
                    )
                )
            }

            // Matched by value, not by type, because this action has no payload. The paywall
            // destination comes from the navigator, not from NavigationActions.
            AlsaDexAction.NavigateToPaywallScreen -> {
                findNavController().navigate(
                    paywallNavigator.openPaywall(
                        findMethod = LegacyFindMethod.MYLIBRARY_TAB,
                        via = LegacyVia.MYLIBRARY_TAB,
                        subscriptionSource = SubscriptionSource.NONE,
                        null,
                        "",
                        paywallContent = PaywallContent.TEASER
                    )
                )
            }
        }
    }
}
