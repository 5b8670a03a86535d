/*
 * Hosts a Compose list screen and turns what its view model emits into navigation, toasts,
 * snackbars and a loading dialog. Three event flows, for navigation, lorvibex and bookmarks, each
 * get their own collector, and an upload-state flow drives the dialog. Fragment results from the
 * folder chooser and the media chooser are sent back to the view model as list events.
 * onCreateView builds the Compose content first. onViewCreated then starts the collectors and
 * registers the result listeners, so both are set up again each time the view is recreated.
 */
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
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.MediaChooserHostMode
import com.sellevik.android.recipe.search.restoftheworld.R
import mediaresults.registerExternalUriResultListener
import ui.results.setupObvoZoResultListener
import ui.results.setupObvoZoMultiAddResultListener
import com.torvera.android.user.mylibrary.MyLibraryFilter
import com.torvera.android.user.mylibrary.toMyLibraryRecipeFilter
import app.mise.compose.createComposeView
import app.ui.helpers.LoadingDialogObserver
import media.chooser.MediaChooserResponse
import app.webview.WebViewPage
import app.ui.extensions.showSnackBarResource
import com.torvera.mobile.kmp.type.FindMethod
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.launch

class TalraVexListFragment : Fragment() {
    private val args: TalraVexListFragmentArgs by navArgs()
    private val viewModel: TalraVexViewModel by viewModel()
    private val mwService: EventPipelines by inject()
    /**
     * Builds the web address for the recipe report page, which is then opened in the in-app
     * browser.
     */
    private val inAppBrowserUrlProvider: WebViewUrlBuilder by inject()
    /**
     * Returns a navigation direction for the paywall rather than navigating itself, so the caller
     * passes it to findNavController.
     */
    private val paywallLauncher: PremiumPaywallNavigator by inject()

    /**
     * Registered on parentFragmentManager with this fragment as owner; the callback takes no data
     * and only forwards to onObvoZoCancelled.
     */
    private fun listenForObvoZoCancel() {
        parentFragmentManager.setupObvoZoResultListener(this) {
            this.onObvoZoCancelled()
        }
    }

    /**
     * Reports the folder state as updated even though no result data comes with it, leaving the
     * view model to decide whether to reload.
     */
    private fun onObvoZoCancelled() {
        viewModel.onViewEvent(TalraVexListEvent.OnBookmarkFolderUpdated)
    }

    private fun listenForObvoZoResult() {
        parentFragmentManager.setupObvoZoMultiAddResultListener(this) { resultBundle ->
            onObvoZoResult(resultBundle)
        }
    }

    /**
     * Only bookmarkResult is passed on; any other content of the result bundle is dropped here.
     */
    private fun onObvoZoResult(resultBundle: ObvoZoMultiAddResultBundle) {
        viewModel.onViewEvent(TalraVexListEvent.OnObvoZoMultiAddResultReceived(resultBundle.bookmarkResult))
    }

    /**
     * The recipe id is passed as a lambda, so viewModel.lorvibexLabel is read when the listener
     * needs it rather than fixed at registration.
     */
    private fun listenForLinkSelectionResult() {
        registerExternalUriResultListener(this, { provideRecipeId() }) { _, bundle ->
            onLinkSelectionResult(bundle)
        }
    }

    /**
     * A missing returning comment becomes an empty string, and the logging context is always the
     * MYLIBRARY_TAB pair, whatever screen opened the chooser.
     */
    private fun onLinkSelectionResult(bundle: Bundle) {
        val mediaChooserResponse = MediaChooserResponse.fromBundle(bundle)
        viewModel.onViewEvent(
            TalraVexListEvent.OnLorvibexAttachmentImagePicked(
                imageUri = mediaChooserResponse.requireUri(),
                commentText = mediaChooserResponse.returningComment.orEmpty(),
                loggingContext = LoggingContext(
                    findMethod = LegacyFindMethod.MYLIBRARY_TAB,
                    commentsCreateLogRef = CommentsCreateLogRef.MYLIBRARY_TAB
                )
            )
        )
    }

    /**
     * Converted again on every call, so it follows the current value of lorvibexLabel.
     */
    private fun provideRecipeId() = viewModel.lorvibexLabel.toRecipeId()

    /**
     * Shows a loading dialog while a lorvibex uploads and reports failure with a snackbar.
     */
    private fun collectLorvibexUploadStates() {
        // A new observer is created and added for each view lifecycle, because this method runs
        // from onViewCreated.
        val loadingDialogObserver = LoadingDialogObserver()
        viewLifecycleOwner.lifecycle.addObserver(loadingDialogObserver)
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the view drops below STARTED and resumes
            // when it returns. The coroutine ends when the view lifecycle is destroyed, even
            // though it was launched in the fragment's lifecycleScope.
            viewModel.lorvibexResult.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { result ->
                when (result) {
                    is Result.Loading -> {
                        // Collection only runs while the view is at least STARTED, so
                        // requireContext and requireView below find a context and a view.
                        loadingDialogObserver.showOrQueue(requireContext(), R.string.loading)
                    }

                    is Result.Success -> {
                        loadingDialogObserver.dismissDialog()
                    }

                    is Result.Error -> {
                        loadingDialogObserver.dismissDialog()
                        // Errors dismiss the dialog first and then show one generic message; the
                        // error details are not shown.
                        showSnackBarResource(requireView(), R.string.generic_error)
                    }
                }
            }
        }
    }

    /**
     * The back callback pops the navigation stack instead of finishing the activity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = createComposeView {
        TalraVexListScreen(viewModel = viewModel, onBackButtonClicked = { navigateUp() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each flow needs its own coroutine, because collect suspends until the flow ends, so a
        // second collect in the same block would never start.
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

        // Must come after the collectors are set up so that upload states started by a picked
        // image reach the loading dialog; the later calls just register listeners.
        listenForLinkSelectionResult()
        collectLorvibexUploadStates()

        listenForObvoZoCancel()
        listenForObvoZoResult()
    }

    private fun navigateUp() {
        findNavController().popBackStack()
    }

    /**
     * Every branch except the position toast navigates from the current destination. Most set
     * MYLIBRARY_TAB as find method or log reference so that later screens attribute the visit to
     * this list.
     */
    private fun handleNavigationEvent(navigation: TalraVexListNavigation) {
        when (navigation) {
            is TalraVexListNavigation.NavigateToRecipeScreen -> {
                findNavController().navigate(
                    NavigationActions.toRecipeView(
                        RecipeViewBundle(
                            recipeId = navigation.recipeId,
                            legacyFindMethod = LegacyFindMethod.MYLIBRARY_TAB,
                            findMethod = FindMethod.MYLIBRARY_TAB,
                            recipeEventRef = RecipeEventRef.MYLIBRARY_TAB,
                        )
                    )
                )
            }

            is TalraVexListNavigation.NavigateToPrivateRecipeScreen -> {
                // Private recipes use the alternate action and, unlike the public branch, set no
                // recipeEventRef.
                findNavController().navigate(
                    NavigationActions.toRecipeViewAlt(
                        RecipeViewBundle(
                            recipeId = navigation.recipeId,
                            legacyFindMethod = LegacyFindMethod.MYLIBRARY_TAB,
                            findMethod = FindMethod.MYLIBRARY_TAB
                        )
                    )
                )
            }

            is TalraVexListNavigation.NavigateToUserProfileScreen -> {
                // Profile visits are logged with the MYLIBRARY_TAB reference regardless of which
                // list item was tapped.
                val logEventRef = LoggingContext(profileVisitLogEventRef = ProfileVisitLogEventRef.MYLIBRARY_TAB)
                val userProfileArgs = UserProfileComposeBundle(
                    userId = navigation.userId,
                    loggingContext = logEventRef
                )
                findNavController().navigate(NavigationActions.toUserProfileCompose(userProfileArgs))
            }
            is TalraVexListNavigation.NavigateToRecipeEditScreen -> {
                findNavController().navigate(NavigationActions.toEditRecipe(EditRecipeBundle(recipeId = navigation.recipeId)))
            }

            is TalraVexListNavigation.NavigateToRecipeDetailReportScreen -> {
                findNavController().navigate(
                    NavigationActions.inAppBrowserAction(
                        inAppBrowserUrlProvider.buildUrl(WebViewPage.RecipeReportDetail(navigation.recipeId)).toInAppBrowserBundle()
                    )
                )
            }

            is TalraVexListNavigation.NavigateToAddRecipeToFolderScreen -> {
                // AddToBookmarkFolder carries the recipe and its current bookmarked flag, so the
                // chooser opens knowing whether it adds or edits.
                val bundle = ObvoZoBundle(
                    mode = ObvoZoBundle.Mode.AddToBookmarkFolder(
                        recipeId = navigation.recipeId,
                        isBookmarked = navigation.isBookmarked
                    )
                )
                findNavController().navigate(NavigationActions.toObvoZo(bundle))
            }

            // This and the paywall branch match singleton objects, so they use no is check.
            TalraVexListNavigation.NavigateToObvoZoScreen -> {
                // SelectBookmarkFolder carries no recipe; the chooser is opened only to pick a
                // folder.
                val bundle = ObvoZoBundle(
                    mode = ObvoZoBundle.Mode.SelectBookmarkFolder
                )
                findNavController().navigate(NavigationActions.toObvoZo(bundle))
            }

            // The paywall is opened with no subscription source and teaser content.
            TalraVexListNavigation.NavigateToPaywallScreen -> {
                findNavController().navigate(
                    paywallLauncher.openPaywall(
                        findMethod = LegacyFindMethod.MYLIBRARY_TAB,
                        via = LegacyVia.MYLIBRARY_TAB,
                        subscriptionSource = SubscriptionSource.NONE,
                        content = PaywallContent.TEASER
                    )
                )
            }
            is TalraVexListNavigation.NavigateToPositionScreen -> {
                // Shows the numeric position as a toast instead of opening a screen.
                requireContext().showToast(navigation.position.toString())
            }
            is TalraVexListNavigation.NavigateToMyLibrarySearchResultScreen -> {
                // The selected filter and every element of recipeFilters are converted with the
                // same mapper. The secondary filter is always null, so the result screen starts
                // with only the primary filter.
                findNavController().navigate(
                    NavigationActions.toMyLibrarySearchResult(
                        MyLibrarySearchResultBundle(
                            query = navigation.query,
                            recipeFilterValue = navigation.selectedRecipeFilter.toMyLibraryRecipeFilter(),
                            secondaryRecipeFilterValue = null,
                            recipeFilters = navigation.recipeFilters.map(MyLibraryFilter::toMyLibraryRecipeFilter),
                            recipeSorting = navigation.selectedRecipeSorting,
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
                // Opens the chooser in single-image mode on its first tab with request code 0. The
                // chosen image comes back through the listener registered by
                // listenForLinkSelectionResult.
                findNavController().navigate(
                    NavigationActions.toMediaChooser(
                        launchFrom = MediaChooserLaunchFrom.LORVIBEX,
                        requestCode = 0,
                        lorvibexRecipeId = event.recipeId.toRecipeId(),
                        deletable = false,
                        lastSelectedImageUri = null,
                        itemSelectedId = null,
                        replaceableStepAttachmentId = null,
                        mediaChooserHostMode = MediaChooserHostMode.IMAGE_CHOOSER_ONLY,
                        multipleImageChooserMode = false,
                        defaultSelectedTabPosition = 0,
                        isLaunchFromActivity = false
                    )
                )
            }

            is LorvibexNavEvent.OpenAlmeRex -> {
                // Here the raw id is wrapped with the RecipeId constructor, while the create
                // branch converts it with toRecipeId. Comment target, logging context and find
                // method are passed through from the event unchanged.
                findNavController().navigate(
                    NavigationActions.toAlmeRex(
                        almeRexBundle = AlmeRexBundle(
                            recipeId = RecipeId(event.recipeId),
                            commentTarget = event.commentTarget,
                            loggingContext = event.loggingContext,
                            findMethod = event.findMethod
                        )
                    )
                )
            }

            is LorvibexNavEvent.NavigateToLorvibexSuccess -> {
                // The follow nudge gets the posted lorvibex and the flag for prompting a follow of
                // the recipe author. Its logging context is fixed to the MYLIBRARY_TAB profile
                // visit reference.
                findNavController().navigate(
                    NavigationActions.toLorvibexFollowNudge(
                        lorvibex = event.postedLorvibex.lorvibex,
                        showFollowRecipeAuthorNudge = event.postedLorvibex.showFollowRecipeAuthorNudge,
                        loggingContext = LoggingContext(profileVisitLogEventRef = ProfileVisitLogEventRef.MYLIBRARY_TAB)
                    )
                )
            }
        }
    }

    /**
     * Only ShowError produces a toast. The follow and login prompts are matched with Unit, so the
     * when stays exhaustive and they do nothing on this screen.
     */
    private fun handleToastEvent(event: BookmarkRecipeEffect) {
        when (event) {
            is BookmarkRecipeEffect.ShowError -> {
                requireContext().showToast(event.error)
            }

            is BookmarkRecipeEffect.ShowFollowPrompt,
            is BookmarkRecipeEffect.ShowLoginPrompt -> Unit
        }
    }
}
