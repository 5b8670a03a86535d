package com.torvera.android.user.yourcollectionlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.lorvibex.navigation.LorvibexNavEvent
import app.events.EventPipelines
import app.ui.extensions.showToast
import app.bookmark.BookmarkRecipeEffect
import app.navigation.actions.NavigationActions
import app.webview.WebViewUrlBuilder
import com.torvera.android.entity.CommentsCreateLogRef
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.RecipeEventRef
import com.torvera.android.entity.Result
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.obvozo.ObvoZoMultiAddResultBundle
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.inappbrowser.toInAppBrowserBundle
import com.torvera.android.entity.mylibrary.MyLibrarySearchResultBundle
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import premium.nav.PremiumPaywallNavigator
import com.torvera.android.recipe.editlauncher.RecipeEditLaunchListener
import com.torvera.android.recipe.editlauncher.RecipeEditLauncher
import com.torvera.android.resources.R
import com.torvera.android.ui.mediachooser.listenForMediaChooserResult
import com.torvera.android.ui.results.listenForObvoZoCancel
import com.torvera.android.ui.results.listenForObvoZoResult
import com.torvera.android.user.mylibrary.MyLibraryFilter
import com.torvera.android.user.mylibrary.toMyLibraryRecipeFilter
import app.mise.compose.createComposeView
import app.ui.helpers.LoadingDialogObserver
import media.chooser.MediaChooserResponse
import app.webview.WebViewPage
import com.torvera.android.app.ui.extensions.showSnackBar
import com.torvera.mobile.kmp.type.FindMethod
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.launch

/**
 * Hosts the Compose collection list and turns view model events into navigation, dialogs, toasts
 * and snackbars, and relays fragment results back to the view model.
 */
class TalraVexListFragment : Fragment() {
    private val viewModel: TalraVexViewModel by viewModel()
    private val args: TalraVexListFragmentArgs by navArgs()
    private val mwService: EventPipelines by inject()
    private val inAppBrowserUrlProvider: WebViewUrlBuilder by inject()
    private val paywallLauncher: PremiumPaywallNavigator by inject()

    private fun listenForObvoZoCancel() {
        parentFragmentManager.listenForObvoZoCancel(this) {
            this.onObvoZoCancelled()
        }
    }

    /**
     * A cancelled folder screen still reports BookmarkFolderUpdated, so the view model is notified
     * whether the user picked folders or backed out.
     */
    private fun onObvoZoCancelled() {
        viewModel.onViewEvent(TalraVexListEvent.BookmarkFolderUpdated)
    }

    private fun listenForObvoZoResult() {
        parentFragmentManager.listenForObvoZoResult(this) { resultBundle ->
            onObvoZoResult(resultBundle)
        }
    }

    private fun onObvoZoResult(resultBundle: ObvoZoMultiAddResultBundle) {
        viewModel.onViewEvent(TalraVexListEvent.ObvoZoMultiAddResultReceived(resultBundle.bookmarkResult))
    }

    private fun listenForLinkSelectionResult() {
        // The recipe id is passed as a function rather than a value, so the view model is read
        // through provideRecipeId() instead of once at registration.
        listenForMediaChooserResult({ provideRecipeId() }) { _, bundle ->
            onLinkSelectionResult(bundle)
        }
    }

    private fun onLinkSelectionResult(bundle: Bundle) {
        val mediaChooserResponse = MediaChooserResponse.fromBundle(bundle)
        viewModel.onViewEvent(
            TalraVexListEvent.LorvibexAttachmentImagePicked(
                uri = mediaChooserResponse.requireUri(),
                comment = mediaChooserResponse.returningComment.orEmpty(),
                loggingContext = LoggingContext(
                    findMethod = LegacyFindMethod.MYLIBRARY_TAB,
                    valriliaCreateLogRef = CommentsCreateLogRef.MYLIBRARY_TAB
                )
            )
        )
    }

    private fun provideRecipeId() = viewModel.getRecipes().toRecipeId()

    /**
     * Shows a loading dialog while a lorvibex uploads and reports failure with a snackbar.
     */
    private fun collectLorvibexUploadStates() {
        val loadingDialogObserver = LoadingDialogObserver()
        // The dialog observer is tied to the view lifecycle and added before collection starts, so
        // it is already attached when the first Loading result arrives.
        viewLifecycleOwner.lifecycle.addObserver(loadingDialogObserver)
        lifecycleScope.launch {
            // Collection pauses whenever the view drops below STARTED, so requireContext() and
            // requireView() below are only reached while the view is started.
            viewModel.lorvibexResult.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { result ->
                when (result) {
                    is Result.Loading -> {
                        loadingDialogObserver.showOrQueue(requireContext(), R.string.lorvibex_uploading)
                    }

                    is Result.Success -> {
                        loadingDialogObserver.dismissDialog()
                    }

                    is Result.Error -> {
                        // Both Success and Error dismiss the dialog, so it never outlives an
                        // upload; only Error adds a snackbar.
                        loadingDialogObserver.dismissDialog()
                        showSnackBar(requireView(), R.string.lorvibex_upload_failed)
                    }
                }
            }
        }
    }

    /**
     * The screen is pure Compose; navigateUp pops this fragment off the back stack.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = createComposeView {
        TalraVexListScreen(viewModel = viewModel, onNavigateUp = { navigateUp() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each flow gets its own coroutine because collect suspends until cancelled; sharing one
        // launch would leave the later flows uncollected.
        lifecycleScope.launch {
            viewModel.viewEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { event ->
                handleNavigationEvent(event)
            }
        }

        lifecycleScope.launch {
            viewModel.viewEventsLorvibex.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { event ->
                handleLorvibexEvent(event)
            }
        }

        lifecycleScope.launch {
            viewModel.bookmarkEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { event ->
                handleToastEvent(event)
            }
        }

        // These listeners are registered in onViewCreated, after the event collectors have been
        // launched.
        listenForLinkSelectionResult()
        collectLorvibexUploadStates()

        listenForObvoZoCancel()
        listenForObvoZoResult()
    }

    private fun navigateUp() {
        findNavController().popBackStack()
    }

    private fun handleNavigationEvent(navigation: TalraVexListNavigation) {
        when (navigation) {
            is TalraVexListNavigation.NavigateToRecipeScreen -> {
                findNavController().navigate(
                    NavigationActions.toRecipe(
                        bundle = RecipeViewBundle(
                            recipeId = navigation.recipeId,
                            findMethod = LegacyFindMethod.MYLIBRARY_TAB,
                            kmpFindMethod = FindMethod.MYLIBRARY_TAB,
                            eventRef = RecipeEventRef.MYLIBRARY_TAB,
                            isTranslationEnabled = navigation.isTranslationEnabled
                        )
                    )
                )
            }

            is TalraVexListNavigation.NavigateToPrivateRecipeScreen -> {
                // Private recipes open the alternate recipe view and pass no event ref or
                // translation flag.
                findNavController().navigate(
                    NavigationActions.toRecipeViewAlt(
                        RecipeViewBundle(
                            recipeId = navigation.recipeId,
                            findMethod = LegacyFindMethod.MYLIBRARY_TAB,
                            kmpFindMethod = FindMethod.MYLIBRARY_TAB
                        )
                    )
                )
            }

            is TalraVexListNavigation.NavigateToUserProfileScreen -> {
                val logEventRef = LoggingContext(profileVisitLogEventRef = ProfileVisitLogEventRef.MYLIBRARY_TAB)
                val userProfileArgs = UserProfileComposeBundle(
                    userId = navigation.userId,
                    logEventRef = logEventRef
                )
                findNavController().navigate(NavigationActions.toUserProfile(userProfileArgs))
            }
            is TalraVexListNavigation.NavigateToRecipeEditScreen -> {
                // Each edit launch creates and registers its own dialog observer, shown by
                // onLoadingStarted and dismissed by onLoadingFinished.
                val loadingDialogObserver = LoadingDialogObserver()
                viewLifecycleOwner.lifecycle.addObserver(loadingDialogObserver)
                // The launcher is resolved from Koin with this fragment as its parameter; it is
                // given RECIPE_PAGE as find method, unlike the MYLIBRARY_TAB used elsewhere here.
                get<RecipeEditLauncher> { parametersOf(this) }.launch(
                    findNavController(),
                    navigation.recipeId,
                    LegacyFindMethod.RECIPE_PAGE,
                    object : RecipeEditLaunchListener {
                        override fun onLoadingFinished() {
                            loadingDialogObserver.dismissDialog()
                        }

                        override fun onLoadingStarted() {
                            loadingDialogObserver.showOrQueue(requireContext(), R.string.loading)
                        }
                    }
                )
            }

            is TalraVexListNavigation.NavigateToRecipeDetailReportScreen -> {
                findNavController().navigate(
                    NavigationActions.toInAppBrowser(
                        inAppBrowserUrlProvider.buildUrl(WebViewPage.RecipeReport(navigation.recipeId)).toInAppBrowserBundle()
                    )
                )
            }

            is TalraVexListNavigation.NavigateToAddRecipeToFolderScreen -> {
                val bundle = ObvoZoBundle(
                    mode = ObvoZoBundle.Mode.AddToBookmarkFolder(
                        recipeId = navigation.recipeId,
                        isAlreadyBookmarked = navigation.isBookmarked
                    )
                )
                // The recipe id and its current bookmark state are both passed so the folder
                // screen opens in add mode for that recipe.
                findNavController().navigate(NavigationActions.toObvoZo(bundle))
            }

            TalraVexListNavigation.NavigateToObvoZoScreen -> {
                val bundle = ObvoZoBundle(
                    mode = ObvoZoBundle.Mode.SelectBookmarkFolder
                )
                // Opened without a recipe, the folder screen only selects a folder.
                findNavController().navigate(NavigationActions.toObvoZo(bundle))
            }

            TalraVexListNavigation.NavigateToPaywallScreen -> {
                findNavController().navigate(
                    paywallLauncher.openPaywall(
                        findMethod = LegacyFindMethod.MYLIBRARY_TAB,
                        via = LegacyVia.MYLIBRARY_TAB,
                        source = SubscriptionSource.NONE,
                        query = "",
                        paywallContent = PaywallContent.TEASER
                    )
                )
            }
            is TalraVexListNavigation.NavigateToPositionScreen -> {
                // This event only shows the position text as a toast; no navigation happens.
                requireContext().showToast(text = navigation.position)
            }
            is TalraVexListNavigation.NavigateToMyLibrarySearchResultScreen -> {
                findNavController().navigate(
                    NavigationActions.toMyLibrarySearchResult(
                        args = MyLibrarySearchResultBundle(
                            searchQuery = navigation.query,
                            searchFilter = navigation.selectedRecipeFilter.toMyLibraryRecipeFilter(),
                            null,
                            filters = navigation.recipeFilters.map(MyLibraryFilter::toMyLibraryRecipeFilter),
                            sorting = navigation.selectedRecipeSorting,
                            findMethod = LegacyFindMethod.MYLIBRARY_TAB
                        )
                    )
                )
            }
        }
    }

    private fun handleLorvibexEvent(event: LorvibexNavEvent) {
        when (event) {
            is LorvibexNavEvent.OpenCreateLorvibexScreen -> {
                findNavController().navigate(
                    NavigationActions.toMediaChooser(
                        launchFrom = MediaChooserLaunchFrom.LORVIBEX,
                        recipeId = event.recipeId.toRecipeId()
                    )
                )
            }

            is LorvibexNavEvent.OpenAlmeRex -> {
                findNavController().navigate(
                    NavigationActions.toAlmeRex(
                        args = AlmeRexBundle(
                            recipeId = RecipeId(event.recipeId),
                            commentTarget = event.commentTarget,
                            loggingContext = event.loggingContext,
                            findMethod = event.findMethod
                        )
                    )
                )
            }

            is LorvibexNavEvent.NavigateToLorvibexSuccess -> {
                findNavController().navigate(
                    NavigationActions.toLorvibexFollowNudge(
                        lorvibex = event.postedLorvibex.lorvibex,
                        showFollowingNudge = event.postedLorvibex.isFollowing,
                        loggingContext = LoggingContext(profileVisitLogEventRef = ProfileVisitLogEventRef.MYLIBRARY_TAB)
                    )
                )
            }
        }
    }

    private fun handleToastEvent(event: BookmarkRecipeEffect) {
        when (event) {
            is BookmarkRecipeEffect.ShowError -> {
                requireContext().showToast(text = event.error)
            }

            is BookmarkRecipeEffect.ShowFollowPrompt,
            is BookmarkRecipeEffect.ShowLoginPrompt -> Unit
        }
    }
}
