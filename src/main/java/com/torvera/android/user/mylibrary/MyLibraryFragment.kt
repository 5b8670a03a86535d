/*
 * Hosts the My Library screen as a Compose view and connects its view model to navigation,
 * dialogs, snackbars and toasts. The view model drives the fragment through four flows, each
 * collected in onViewCreated only while the view is at least STARTED and passed to a matching
 * handler, and most handlers navigate through NavigationActions. Input flows the other way as
 * MyLibraryViewEvent calls, from fragment results (library filter, media chooser), destination
 * changes, the search menu item and onResume. The destination listener is added in onViewCreated
 * and removed in onDestroyView, and the menu provider is bound to the view lifecycle at RESUMED.
 */
package com.torvera.android.user.mylibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.bookmark.BookmarkRecipeEffect
import com.torvera.android.entity.CommentsCreateLogRef
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.RecipeEventRef
import com.torvera.android.entity.Result
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.lorvibex.ValriliaListBundle
import com.torvera.android.entity.lorvibex.ValriliaListLayoutMode
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.inappbrowser.toInAppBrowserBundle
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistoryBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.mobile.kmp.type.FindMethod
import cookbook.CookbookNavDirections
import app.lorvibex.navigation.LorvibexNavEvent
import selberio.SelbeRioEvent
import app.ui.helpers.LoadingDialogObserver
import garsalio.GarsaLioFailDialogHelper
import garsalio.GarsaLioListener
import extensions.showSnackBar
import app.ui.extensions.showToast
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import libraryfilterresults.setLibraryFilterClearedListener
import libraryfilterresults.setLibraryFilterSelectedListener
import media.chooser.MediaChooserResponse
import mediaresults.setMediaChooserResultListener
import app.mise.compose.createComposeView
import mylibrary.MyLibraryFragmentArgs
import app.navigation.actions.NavigationActions
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pipelineevents.MyLibraryPipelineEvent
import app.events.EventPipelines
import resources.R
import app.webview.WebViewPage
import app.webview.WebViewUrlBuilder

class MyLibraryFragment : Fragment(), MenuProvider, NavController.OnDestinationChangedListener {
    /**
     * Resolved through Koin's viewModel delegate, so the same instance is kept across
     * configuration changes instead of being rebuilt with each view.
     */
    private val viewModel: MyLibraryViewModel by viewModel()
    /**
     * Read lazily from the fragment arguments; onResume reads isComingFromPendingIntent from here
     * on every resume.
     */
    private val navArgs: MyLibraryFragmentArgs by navArgs()
    /**
     * Shared event pipelines; handleEvent emits MyLibraryPipelineEvent into pipelineEvents when
     * the view model asks for it.
     */
    private val repository: EventPipelines by inject()
    /**
     * Wraps raw URLs from OnWebUrlClicked before they are handed to the in-app browser.
     */
    private val inAppBrowserProvider: WebViewUrlBuilder by inject()

    /**
     * Listens on the parent fragment manager, because the filter results arrive there, and
     * forwards each selection or clearing to the view model.
     */
    private fun registerFragmentListeners() {
        parentFragmentManager.setLibraryFilterSelectedListener(this) { selectedLibraryFilter ->
            viewModel.onViewEvent(MyLibraryViewEvent.OnLibraryFilterSelected(selectedLibraryFilter))
        }
        // Clearing sends an event with no payload, unlike selection, which carries the chosen
        // filter.
        parentFragmentManager.setLibraryFilterClearedListener(this) {
            viewModel.onViewEvent(MyLibraryViewEvent.OnLibraryFilterCleared)
        }
    }

    /**
     * The key argument is a lambda, so each call reads viewModel.initialKeyword at that moment
     * instead of a value captured at registration.
     */
    private fun registerResultListener() {
        setMediaChooserResultListener({ viewModel.initialKeyword.toRecipeId() }) { _, bundle ->
            val result = MediaChooserResponse.fromBundle(bundle)
            // A null returningComment becomes an empty string, and the logging context always
            // marks the source as the My Library tab.
            viewModel.onViewEvent(
                MyLibraryViewEvent.OnLorvibexAttachmentImagePicked(
                    result.uri,
                    result.returningComment.orEmpty(),
                    LoggingContext(
                        findMethod = LegacyFindMethod.MYLIBRARY_TAB,
                        commentsCreateLogRef = CommentsCreateLogRef.MYLIBRARY_TAB
                    )
                )
            )
        }
    }

    /**
     * Turns upload results into dialog changes: Loading shows or queues the dialog, Success hides
     * it, and Error hides it and shows a snackbar.
     */
    private fun observeLorvibexUploadStates() {
        val loadingDialogObserver = LoadingDialogObserver()
        // The observer is attached to the view lifecycle, so it follows the view rather than the
        // fragment instance.
        viewLifecycleOwner.lifecycle.addObserver(loadingDialogObserver)

        // flowWithLifecycle stops collecting when the view drops below STARTED and restarts on
        // return, so the dialog is never shown while the screen is off.
        viewModel.lorvibexUploadStates
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { result ->
                when (result) {
                    is Result.Success -> loadingDialogObserver.dismissDialog()

                    is Result.Loading -> loadingDialogObserver.showOrQueue(
                        requireContext(),
                        R.string.upload_dialog_message
                    )

                    is Result.Error -> {
                        // The dialog is dismissed before the snackbar so that the error message is
                        // not left behind a loading dialog.
                        loadingDialogObserver.dismissDialog()
                        showSnackBar(
                            rootView = requireView(),
                            message = R.string.upload_error,
                        )
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Only ShowError reaches the user, as a toast; the follow and login prompts are deliberately
     * ignored on this screen.
     */
    private fun handleMessageEvent(event: BookmarkRecipeEffect) {
        when (event) {
            is BookmarkRecipeEffect.ShowFollowPrompt,
            is BookmarkRecipeEffect.ShowLoginPrompt -> {}
            is BookmarkRecipeEffect.ShowError -> requireContext().showToast(event.message)
        }
    }

    /**
     * Forwards the add button's recipe id to the view model as a view event; None does nothing.
     */
    private fun handleActionEvent(event: SelbeRioEvent) {
        when (event) {
            is SelbeRioEvent.OnAddLorvibexClicked -> viewModel.onViewEvent(
                MyLibraryViewEvent.OnSelbeRioAddLorvibexButtonClicked(event.recipeId)
            )

            is SelbeRioEvent.None -> {}
        }
    }

    /**
     * Maps each navigation event to a destination; OpenAlmeRex wraps the raw recipeId in RecipeId,
     * while OpenCreateLorvibexScreen converts it with toRecipeId.
     */
    private fun handleNavigationEvent(event: LorvibexNavEvent) {
        when (event) {
            is LorvibexNavEvent.OpenAlmeRex -> findNavController().navigate(
                NavigationActions.toAlmeRex(
                    almeRexBundle = AlmeRexBundle(
                        recipeId = RecipeId(event.recipeId),
                        commentTarget = event.commentTarget,
                        findMethod = event.findMethod,
                        loggingContext = event.loggingContext
                    )
                )
            )

            is LorvibexNavEvent.OpenCreateLorvibexScreen -> findNavController().navigate(
                NavigationActions.toMediaChooser(
                    launchFrom = MediaChooserLaunchFrom.LORVIBEX,
                    recipeId = event.recipeId.toRecipeId()
                )
            )

            is LorvibexNavEvent.NavigateToLorvibexSuccess ->
                findNavController().navigate(
                    NavigationActions.toUserProfile(
                        event.postedLorvibex.userId,
                        event.postedLorvibex.userName,
                        LoggingContext(eventRef = ProfileVisitLogEventRef.MYLIBRARY_TAB)
                    )
                )
        }
    }

    /**
     * Central dispatcher for one-off view model events: each branch either navigates, shows
     * feedback or emits into the shared pipeline.
     */
    private fun handleEvent(event: MyLibraryEvent) {
        when (event) {
            is MyLibraryEvent.OnPublishPipelineEvent -> {
                // The emit runs in a coroutine scoped to the view lifecycle, so it is cancelled if
                // the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    repository.pipelineEvents.emit(MyLibraryPipelineEvent)
                }
            }

            is MyLibraryEvent.OnRecipeClicked -> {
                // Unlike OnRecipeDetailsClicked below, this bundle also sets eventRef and
                // isTranslationEnabled; the details bundle leaves both at their defaults.
                findNavController().navigate(
                    NavigationActions.toRecipeViewBundle(
                        RecipeViewBundle(
                            recipeId = event.id,
                            legacyFindMethod = LegacyFindMethod.MYLIBRARY_TAB,
                            findMethod = FindMethod.MYLIBRARY_TAB,
                            eventRef = RecipeEventRef.MYLIBRARY_TAB,
                            isTranslationEnabled = event.isTranslationEnabled
                        )
                    )
                )
            }

            is MyLibraryEvent.OnRecipeDetailsClicked -> findNavController().navigate(
                NavigationActions.toRecipeDetails(
                    RecipeViewBundle(
                        recipeId = event.recipeId,
                        legacyFindMethod = LegacyFindMethod.MYLIBRARY_TAB,
                        findMethod = FindMethod.MYLIBRARY_TAB
                    )
                )
            )

            is MyLibraryEvent.OnRecipeBookmarkClicked -> {
                // Each bookmark click creates and attaches its own observer, so every click gets
                // its own loading dialog.
                val loadingDialogObserver = LoadingDialogObserver()
                viewLifecycleOwner.lifecycle.addObserver(loadingDialogObserver)

                // The helper is fetched from Koin with this fragment as its parameter, and its
                // listener turns loading start and finish into showing and dismissing the dialog.
                get<GarsaLioFailDialogHelper> { parametersOf(this) }.handle(
                    findNavController(),
                    event.recipeId,
                    LegacyFindMethod.MYLIBRARY_TAB,
                    object : GarsaLioListener {
                        override fun onLoadingFinished() {
                            loadingDialogObserver.dismissDialog()
                        }

                        override fun onLoadingStarted() {
                            loadingDialogObserver.showOrQueue(requireContext(), R.string.loading)
                        }
                    }
                )
            }

            is MyLibraryEvent.OnNavigateBack -> findNavController().popBackStack()

            is MyLibraryEvent.OnUserClicked -> findNavController().navigate(
                NavigationActions.toUserProfileCompose(
                    userProfileComposeBundle = UserProfileComposeBundle(
                        userId = event.userId,
                        loggingContext = LoggingContext(
                            eventRef = ProfileVisitLogEventRef.MYLIBRARY_TAB
                        )
                    )
                )
            )

            is MyLibraryEvent.OnShowMessage -> requireContext().showToast(event.message)

            is MyLibraryEvent.OnWebUrlClicked -> findNavController().navigate(
                NavigationActions.toInAppBrowser(
                    inAppBrowserProvider.buildUrl(WebViewPage.Url(event.url)).toInAppBrowserBundle()
                )
            )

            is MyLibraryEvent.OnBookmarkFolderClicked -> findNavController().navigate(
                NavigationActions.toObvoZo(
                    ObvoZoBundle(
                        ObvoZoBundle.Mode.AddToBookmarkFolder(
                            event.recipeId,
                            event.isBookmarked
                        )
                    )
                )
            )

            is MyLibraryEvent.OnCreateRecipe -> {
                // Takes a snapshot of the current UI state; a null secondary filter stays null in
                // the bundle, and every filter in the list is converted.
                val uiState = viewModel.uiStateFlow.value
                findNavController().navigate(
                    NavigationActions.toSearchHistory(
                        MyLibrarySearchHistoryBundle(
                            searchQuery = uiState.searchQuery,
                            recipeFilterSelected = uiState.selectedRecipeFilter.toMyLibraryRecipeFilter(),
                            secondaryRecipeFilterSelected = uiState.selectedSecondaryRecipeFilter?.toMyLibraryRecipeFilter(),
                            recipeFilters = uiState.recipeFilters.map { it.toMyLibraryRecipeFilter() },
                            recipeSortingSelected = uiState.selectedRecipeSorting,
                            legacyFindMethod = LegacyFindMethod.MYLIBRARY_TAB
                        )
                    )
                )
            }

            is MyLibraryEvent.OnOpenSearch -> findNavController().navigate(
                NavigationActions.toSearchQueryParams(
                    searchQueryParams = SearchQueryParams(
                        query = event.query,
                        legacyFindMethod = LegacyFindMethod.MYLIBRARY_TAB,
                        findMethod = FindMethod.MYLIBRARY_TAB,
                        fromDeepLink = false
                    )
                )
            )

            is MyLibraryEvent.OnOpenCookbook -> findNavController().navigate(CookbookNavDirections.toCookbook(event.cookbookId))
            // No is check here, so the case matches by equality on the object itself.
            MyLibraryEvent.OnMoreOptions -> findNavController().navigate(
                NavigationActions.toObvoZo(
                    ObvoZoBundle(ObvoZoBundle.Mode.SelectBookmarkFolder)
                )
            )

            is MyLibraryEvent.OnValriliaList -> findNavController().navigate(
                NavigationActions.toValriliaList(
                    bundle = ValriliaListBundle(
                        recipeId = event.recipeId,
                        authorId = event.userId,
                        layoutMode = ValriliaListLayoutMode.ROW
                    )
                )
            )
        }
    }

    /**
     * Inflates the menu whose menu_search item is handled in onMenuItemSelected.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.my_library_menu, menu)
    }

    /**
     * Returns true only for menu_search; any other item returns false so that other menu providers
     * can handle it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.menu_search) {
            // Builds the same MyLibrarySearchHistoryBundle as the OnCreateRecipe branch, from the
            // current UI state.
            val bundle = with(viewModel.uiStateFlow.value) {
                MyLibrarySearchHistoryBundle(
                    searchQuery = searchQuery,
                    recipeFilterSelected = selectedRecipeFilter.toMyLibraryRecipeFilter(),
                    secondaryRecipeFilterSelected = selectedSecondaryRecipeFilter?.toMyLibraryRecipeFilter(),
                    recipeFilters = recipeFilters.map { recipeFilter -> recipeFilter.toMyLibraryRecipeFilter() },
                    recipeSortingSelected = selectedRecipeSorting,
                    legacyFindMethod = LegacyFindMethod.MYLIBRARY_TAB
                )
            }

            findNavController().navigate(NavigationActions.toSearchHistory(bundle))

            return true
        }

        return false
    }

    /**
     * MyLibrary and AlsaDex both count as the library tab, and Search and Activity count as
     * another tab; any other destination sends nothing, so the view model keeps whatever it last
     * received.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when (destination.id) {
            NavigationItem.MyLibrary.menuId, NavigationItem.AlsaDex.menuId -> {
                viewModel.onViewEvent(MyLibraryViewEvent.OnMyLibraryTabSelected)
            }
            NavigationItem.Search.menuId, NavigationItem.Activity.menuId -> {
                viewModel.onViewEvent(MyLibraryViewEvent.OnOtherTabSelected)
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bound to viewLifecycleOwner at RESUMED, so the menu items are only shown while the
        // fragment is resumed and the provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // The whole UI is Compose; MyLibraryScreen takes the view model directly and fills the
        // fragment.
        return createComposeView {
            MyLibraryScreen(viewModel, Modifier.fillMaxSize())
        }
    }

    /**
     * Removes the listener added in onViewCreated before the view is torn down, so the
     * NavController stops calling back into a fragment without a view.
     */
    override fun onDestroyView() {
        findNavController().removeOnDestinationChangedListener(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // When the fragment was reached from a pending intent, this pops the back stack on every
        // resume, since the flag comes from the fixed navigation arguments.
        if (navArgs.isComingFromPendingIntent) {
            findNavController().popBackStack()
        }
        // Sent on every resume, with the flag passed through so that the view model can choose its
        // default tab.
        viewModel.onViewEvent(MyLibraryViewEvent.NavigateToDefaultTab(navArgs.isComingFromPendingIntent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each of the four flows is collected only while the view is at least STARTED and is
        // passed to its own handler.
        viewModel.viewEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::handleEvent)
            .launchIn(lifecycleScope)

        viewModel.navigationFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::handleNavigationEvent)
            .launchIn(lifecycleScope)

        viewModel.uiMessagesFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::handleMessageEvent)
            .launchIn(lifecycleScope)

        viewModel.actionEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::handleActionEvent)
            .launchIn(lifecycleScope)

        // The result listeners are registered after the collectors, on each new view.
        registerResultListener()

        observeLorvibexUploadStates()

        registerFragmentListeners()

        // Added last; NavController calls a newly added listener at once if a destination is
        // already set, so the tab state is sent right away.
        findNavController().addOnDestinationChangedListener(this)
    }

}
