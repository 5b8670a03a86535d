/*
 * Shows one recipe screen in Compose and turns the view model's streams into navigation, dialogs,
 * snackbars and clipboard writes. The navigation bundle supplies the parameters for both view
 * models and several injected helpers. onCreate caches any recipe passed in the bundle, attaches
 * duration logging and starts watching for screenshots. onViewCreated starts one collector per
 * event stream, and each collector restarts whenever the view reaches STARTED.
 * createRecipeContentComposeView hands the loaded recipe, link handlers, flags and callbacks to
 * RecipeViewAdaptiveScreen. Its callbacks include the comments binding and two billing launchers.
 * One LoadingDialogObserver is shared by several streams, so any of them can close a dialog that
 * another one opened.
 */
package com.torvera.android.recipe.view

import app.navigation.actions.NavigationActions
import app.ui.reactions.collectWithHelper
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import billing2.BillingState
import premium.billing.BillingActivityResultContract
import com.torvera.android.analyticscontract.puree.logs.ScreenName
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.CommentsCreateLogRef
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.MireRixScreenVisitLogEventRef
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Result
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.Step
import com.torvera.android.entity.Text
import com.torvera.android.entity.toPartialRecipe
import com.torvera.android.entity.Comment
import extensions.enableLightStatusBar
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.comment.CommentThreadBundle
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.lorvibex.ValriliaListBundle
import com.torvera.android.entity.lorvibex.ValriliaListLayoutMode
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.mobile.kmp.type.FindMethod
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.linkify2.IdLinkType
import app.linkify2.MentionLinkHandler
import app.linkify2.SeeRecipeOrTipLinkType
import app.linkify2.TextLinkHandler
import app.linkify2.UserLinkType
import app.screenshot.observeUserScreenshots
import app.ui.extensions.isDarkTheme
import app.ui.extensions.showSnackbar
import app.ui.extensions.showToast
import app.ui.extensions.toUserText
import app.util2.DeepLinkOpener
import app.follow.FollowViewModelPool
import app.mise.compose.MiseTheme
import app.mise.compose.createComposeView
import app.cache3.RecipeDetailsCache
import app.recipe.navigation.NavigationEvent
import com.sellevik.android.recipe.search.restoftheworld.R
import commentssection.ViewState
import feature.toggle.FeatureToggle
import formatting.NumberFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import navigation.MainNavDirections
import navigation.NavGraphDirections
import fragmentresults.setFragmentResultListener
import media.chooser.MediaChooserResponse
import org.koin.android.ext.android.get
import navigation.Destinations
import androidx.core.os.bundleOf
import app.currentuser.CurrentUserCache
import org.koin.android.ext.android.inject
import app.bookmark.RatingDialogHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import premium.repository.PremiumInfoRepository
import premium.nav.PremiumFindMethodNavigator
import premium.nav.PremiumPaywallNavigator
import app.recipe.visit.RecipeViewContentLinkHandlers
import app.recipe.visit.RecipeViewFragmentArgs
import app.recipe.visit.RecipeVisitViewModel
import app.ui.helpers.LoadingDialogObserver
import app.ui.helpers.ShareIntentHandler
import app.recipe.analytics2.ViewDurationLogger
import feature.toggle.FeatureToggleStore as FeatureTogglesRepository
import app.ui.extensions.resolveText
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import viewercomments.ViewerCommentsBinding

class RecipeViewFragment : Fragment() {

    /**
     * Every property delegate and callback that reads recipeViewBundle resolves these args lazily,
     * so each one depends on the bundle argument being present.
     */
    private val navArgs: RecipeViewFragmentArgs by navArgs()
    /**
     * Built from the bundle on first access. A null deepLinkUri becomes an empty string, and the
     * other bundle values pass through unchanged.
     */
    private val viewModel: RecipeViewViewModel by viewModel {
        val bundle = navArgs.recipeViewBundle
        parametersOf(
            RecipeViewViewModel.RecipeViewArgs(
                recipeId = bundle.recipeId.value,
                isLaunchForEditsRestore = bundle.isLaunchForEditsRestore,
                deepLinkContext = RecipeViewViewModel.DeepLinkContext(
                    bundle.isDeepLink,
                    bundle.deepLinkUri ?: "",
                    bundle.deepLinkVia,
                ),
                legacyFindMethod = bundle.legacyFindMethod,
                findMethod = bundle.findMethod,
                via = bundle.via,
                recipeVisitRef = bundle.recipeEventRef,
                shouldScrollToValrilia = bundle.shouldScrollToValrilia,
                shouldScrollToIngredients = bundle.shouldScrollToIngredients,
                shouldShowReactersSheet = bundle.shouldShowReactersSheet,
                enableTranslation = bundle.enableTranslation,
            ),
        )
    }
    /**
     * Keyed by the same recipe id and legacy find method as the main view model. It is only asked
     * to record the visit once the recipe has loaded.
     */
    private val recipeVisitViewModel: RecipeVisitViewModel by viewModel {
        parametersOf(navArgs.recipeViewBundle.recipeId.value, navArgs.recipeViewBundle.legacyFindMethod)
    }
    /**
     * Assigned from the Compose callback when the comments section binding is created. Until then
     * it is null, and comment states collected in onViewCreated are skipped.
     */
    private var commentsSectionController: ViewerCommentsBinding? = null
    private val premiumNavigator: PremiumFindMethodNavigator by inject()

    /**
     * Created on first use from a dependency resolved through Koin. It serves NavigateToPayWall,
     * while the injected premiumNavigator serves NavigateToPremiumLanding.
     */
    private val paywallNavigation: PremiumPaywallNavigator by lazy { PremiumPaywallNavigator(get()) }

    /**
     * Receives this recipe's id and the recipe view screen name. It observes the fragment
     * lifecycle from onCreate and is enabled later from the Compose content.
     */
    private val viewDurationLogger: ViewDurationLogger by inject {
        parametersOf(navArgs.recipeViewBundle.recipeId.value, ScreenName.RECIPE_VIEW)
    }

    /**
     * Shared by the dialog-state stream, the hub events, the upload stream and the deletion dialog
     * callbacks. It follows the view lifecycle once it is added in onViewCreated.
     */
    private val loadingDialog = LoadingDialogObserver()

    private val followViewModelPool: FollowViewModelPool by viewModel()

    /**
     * Receives this fragment as its Koin parameter.
     */
    private val shareHelper: ShareIntentHandler by inject { parametersOf(this) }
    private val reviewRouter: RatingDialogHelper by inject()

    private val featureFlags: FeatureTogglesRepository by inject()

    private val torveraPlusState: PremiumInfoRepository by inject()

    private val numberFormatter: NumberFormatter by inject()

    private val recipeCacheRepository: RecipeDetailsCache by inject()

    /**
     * Registered as a property initialiser, so the launcher exists before the fragment is created,
     * as registerForActivityResult requires. A null result is ignored. Idle pops this screen, and
     * Error shows a dialog with its message.
     */
    private val purchaseLauncher = registerForActivityResult(BillingActivityResultContract()) {
        it?.let { state -> handleActivityResult(state) }
    }

    /**
     * Uses the same contract, but Idle reopens this recipe instead of only leaving it, as
     * handleRecipeResult shows.
     */
    private val purchaseWithReloadLauncher = registerForActivityResult(BillingActivityResultContract()) {
        it?.let { state -> handleRecipeResult(state) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a recipe carried in the bundle is cached, as a partial recipe. A bundle without one
        // skips the write.
        navArgs.recipeViewBundle.recipe?.let { cacheRecipeIfPassedToView(it) }
        // Observes the fragment's lifecycle rather than the view's, so view teardown and
        // recreation do not reach the logger.
        lifecycle.addObserver(viewDurationLogger)
        // Uses the fragment's lifecycle, not the view's, because no view exists yet at this point.
        observeSharedUri()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The whole UI is a single ComposeView, and no layout is inflated.
        return createRecipeContentComposeView()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onStart. The status bar follows the same image-aware choice made
        // in updateStatusBar.
        updateStatusBar()
    }

    override fun onStart() {
        super.onStart()
        // Applies the status bar choice each time the fragment becomes visible, which may be
        // before the recipe has loaded. The SideEffect in the Compose content reapplies it after
        // every recomposition.
        updateStatusBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle here, so the dialog observer does not outlive the view
        // between onDestroyView and a new onCreateView.
        viewLifecycleOwner.lifecycle.addObserver(loadingDialog)
        // This and the collectors below use repeatOnLifecycle(STARTED). Events are handled only
        // while the view is started, and each collector restarts after every return to STARTED.
        observeViewEffects()
        setupFragmentResultListener()
        // Navigation events and hub events both go through onViewEventHandled, which closes the
        // loading dialog before acting.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationEvents().collect { onViewEventHandled(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recipeHubEvents().collect { onViewEventHandled(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The hub's loading result controls the photo-upload progress dialog and error
                // snackbar.
                viewModel.recipeHubLoadingState().collect { handleMediaUpload(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.bookmarkEvents().collect { handleRecipeEvent(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // States that arrive before the binding exists are dropped. After the binding is
                // set, the next state emitted is shown.
                viewModel.commentsSectionViewState.collect { commentsSectionController?.bind(it) }
            }
        }
        // a recipe or tip linked from an ingredient or step: the linked recipes, or the tip's sheet
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.talviLiaEvents().collect(NavigationActionCollector(this@RecipeViewFragment))
            }
        }
        // the reacters preview's tap, and the inbox's reaction items: the reactions sheet
        viewModel.reactionsEvents().collectWithHelper(this)
    }

    private fun setupFragmentResultListener() {
        // The photo the media chooser picked for a cooksnap of this recipe (matched by its id) is
        // posted with the comment text that came back with it. A missing text is sent as empty.
        setFragmentResultListener({ navArgs.recipeViewBundle.recipeId }) { _, bundle ->
            val result = MediaChooserResponse.fromBundle(bundle)
            // The event carries the picked uri, the returned comment text and the recipe id as a
            // plain string.
            viewModel.onViewEvent(
                commentssection.ViewEvent.SharePhotoClicked(
                    result.requireUri(),
                    result.returningComment ?: "",
                    navArgs.recipeViewBundle.recipeId.value,
                ),
            )
        }
    }

    /**
     * Writes on the IO dispatcher by default and returns the job. A failure comes back from
     * suspendRunCatching as a Result and is reported to MessageErrorListener, with the nav args in
     * the message, instead of being thrown here.
     */
    private fun cacheRecipeIfPassedToView(
        recipe: Recipe,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): Job {
        // Runs in the fragment's lifecycleScope, so the write is cancelled if the fragment is
        // destroyed before it finishes.
        return lifecycleScope.launch(ioDispatcher) {
            val result = suspendRunCatching { recipeCacheRepository.putPartial(recipe.toPartialRecipe(), false) }
            result.exceptionOrNull()?.let {
                get<MessageErrorListener>().onError(BackupFailedToCacheRecipe("navArgs = $navArgs", it))
            }
        }
    }

    /**
     * Routes each single dialog state to one action: the deletion confirmation, the restore-edits
     * prompt, the load-failure confirmation, or showing, hiding or failing the loading dialog. The
     * Error case dismisses the loading dialog before putting its message in a snackbar on the
     * current view.
     */
    private fun observeViewEffects() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.singleViewEvents().collect { dialogState ->
                    when (dialogState) {
                        is RecipeViewDialogState.ShowRecipeDeletionConfirmationDialog -> showValriliaDialog(dialogState.hasValrilia)
                        is RecipeViewDialogState.ShowRecipeRestoreEditsDialog -> showRecipeTitleDialog(dialogState.recipeTitle)
                        is RecipeViewDialogState.UnableToLoadRecipeDialog -> showConfirmDialog(dialogState.message)
                        RecipeViewDialogState.LoadingDialogState.Hidden -> loadingDialog.dismissDialog()
                        is RecipeViewDialogState.LoadingDialogState.Show ->
                            loadingDialog.showOrQueue(requireContext(), dialogState.progressMessageResource)
                        is RecipeViewDialogState.LoadingDialogState.Error -> {
                            loadingDialog.dismissDialog()
                            showSnackbar(requireView(), dialogState.errorMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles bookmark events. A signed-out user goes to auth with the bookmark login type, and an
     * error message becomes a toast. Choosing a folder opens ObvoZo in add-to-folder mode with the
     * current bookmark flag.
     */
    private fun handleRecipeEvent(event: NavigationEvent) {
        when (event) {
            is NavigationEvent.LaunchAuthScreen -> {
                findNavController().navigate(NavGraphDirections.actionAuth(loginType = "bookmark"))
            }

            is NavigationEvent.ShowErrorMessage -> {
                requireContext().showToast(event.errorMessage)
            }

            is NavigationEvent.NavigateToAddRecipeToFolderScreen -> {
                // Uses the same mode and destination as NavigateToObvoZo in handleViewEvent.
                val mode = ObvoZoBundle.Mode.AddToBookmarkFolder(event.recipeId, event.isBookmarked)
                val directions = NavGraphDirections.actionObvoZo(ObvoZoBundle(mode))
                findNavController().navigate(directions)
            }

            // the rate-the-app prompt after a bookmark
            NavigationEvent.TryToOpenRatingDialog -> {
                reviewRouter.tryShowRatingPrompt(requireContext(), findNavController())
            }

            // the follow prompt after a bookmark
            is NavigationEvent.OpenFollowUserDialog ->
                findNavController().navigate(NavigationActions.toUserRecipe(event.user, event.recipeId))
        }
    }

    /**
     * A blank title is replaced by the untitled-recipe string, so a title of only spaces shows
     * that label. The negative button asks the view model to refresh the recipe, and the positive
     * button asks it to open the editor.
     */
    private fun showRecipeTitleDialog(recipeTitle: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.recipe_title_dialog_title)
            .setMessage(
                getString(
                    R.string.recipe_title_dialog_message,
                    recipeTitle.ifBlank { getString(R.string.untitled_recipe) },
                ),
            )
            .setNegativeButton(R.string.recipe_title_dialog_negative, ::onRecipeDialogNegative)
            .setPositiveButton(R.string.recipe_title_dialog_positive, ::onRecipeDialogPositive)
            .show()
    }

    /**
     * Every event closes the loading dialog first. DismissProgressDialog stops here, and every
     * other event continues to handleViewEvent.
     */
    private fun onViewEventHandled(event: RecipeViewEvent2) {
        loadingDialog.dismissDialog()
        if (event == RecipeViewEvent2.DismissProgressDialog) {
            hideLoading()
            return
        }
        handleViewEvent(event)
    }

    /**
     * One branch per event. Most navigate through the NavController, while the sharesheet,
     * clipboard and original-recipe url are handled outside navigation.
     */
    private fun handleViewEvent(event: RecipeViewEvent2) {
        when (event) {
            is RecipeViewEvent2.NavigateToUserProfile -> navigateToUserProfile(event.userId, event.findMethod)
            is RecipeViewEvent2.NavigateToRecipeEditor -> navigateToEditRecipe(event.recipe)
            is RecipeViewEvent2.NavigateToPayWall -> navigateToPremium(event)
            RecipeViewEvent2.CloseScreen -> navigateUp()
            is RecipeViewEvent2.NavigateToLorvibexListScreen -> navigateToValrilia(event.recipeId)
            // Opens the media chooser tagged for Lorvibex with this recipe's id. The chooser's
            // reply comes back through setupFragmentResultListener.
            RecipeViewEvent2.NavigateToSendLorvibexScreen -> navigateToLorvibexMediaChooser()
            is RecipeViewEvent2.NavigateToAllValriliaScreen -> navigateToValrilia(event.recipeId)
            is RecipeViewEvent2.NavigateToAlmeRexScreen -> navigateToAlmeRex(event.comment)
            is RecipeViewEvent2.NavigateToMediaViewer -> {
                findNavController().navigate(
                    NavGraphDirections.actionMediaViewer(event.attachments.toTypedArray(), event.position),
                )
            }

            is RecipeViewEvent2.NavigateToCommentThreadScreen -> navigateToCommentThread(event.data, event.openKeyboard)
            is RecipeViewEvent2.NavigateToSharesheet -> shareHelper.share(ShareSNSType.Recipe(event.recipeId), event.loggingContext)
            is RecipeViewEvent2.CopyRecipeTextToClipboard -> {
                // Returns without copying if the fragment is detached. If the clipboard service is
                // not a ClipboardManager, the safe cast yields null and the copy is skipped.
                val context = context ?: return
                val clipboardManager = context.getSystemService("clipboard") as? ClipboardManager
                // The first argument is only the clip's label; the copied content is event.text.
                val clipData = ClipData.newPlainText("recipe text", event.text)
                clipboardManager?.setPrimaryClip(clipData)
            }

            RecipeViewEvent2.NavigateToPremiumLanding -> {
                // Uses the injected navigator with only the RECIPE find method. NavigateToPayWall
                // instead passes the event's via, source and content through paywallNavigation.
                findNavController().navigate(premiumNavigator.openPaywall(LegacyFindMethod.RECIPE))
            }

            is RecipeViewEvent.LaunchReportDialog -> {
                findNavController().navigate(
                    NavGraphDirections.actionReportContent(event.contentType, event.recipeId.value),
                )
            }

            is RecipeViewEvent2.NavigateToRecipeLink -> {
                // Opens a new instance of this screen for the linked recipe. It converts the
                // event's string id and sets both find methods to RECIPE.
                findNavController().navigate(
                    NavGraphDirections.actionRecipeView(
                        RecipeViewBundle(
                            recipeId = event.recipeId.toRecipeId(),
                            legacyFindMethod = LegacyFindMethod.RECIPE,
                            findMethod = FindMethod.RECIPE,
                        ),
                    ),
                )
            }

            is RecipeViewEvent2.NavigateToObvoZo -> {
                val mode = ObvoZoBundle.Mode.AddToBookmarkFolder(event.recipeId, event.isBookmarked)
                val directions = NavGraphDirections.actionObvoZo(ObvoZoBundle(mode))
                findNavController().navigate(directions)
            }

            is RecipeViewEvent2.NavigateToOriginalRecipeScreen -> {
                // Opens the url through DeepLinkOpener with the fragment's context instead of the
                // nav graph.
                DeepLinkOpener.openUrl(requireContext(), event.url)
            }

            // a premium viewer's hall-of-fame banner (a non-premium one goes to the paywall)
            RecipeViewEvent2.NavigateToHallOfFameScreen ->
                findNavController().navigate(MainNavDirections.actionToHallOfFame())

            // the meal plan's info: its tutorial
            RecipeViewEvent2.OpenSelbeRioInfo ->
                findNavController().navigate(NavigationActions.toLegacyFind(LegacyFindMethod.RECIPE))

            // the cooksnap intro: its web page, as the cooksnap list and the reminder open it
            RecipeViewEvent2.OpenLorvibexIntroPage -> findNavController().navigate(
                LorvibexNavigationDirections.toLink(
                    getString(R.string.lorvibex_intro_link),
                    getString(R.string.lorvibex_intro_title),
                ),
            )

            // the recipe's report (the menu offers it on one's own published recipe) and its detail report
            RecipeViewEvent2.NavigateToRecipeReportScreen -> findNavController().navigate(
                NavGraphDirections.actionRecipeReport(navArgs.recipeViewBundle.recipeId, get<CurrentUserCache>().getCurrentUserId()),
            )
            is RecipeViewEvent2.NavigateToRecipeReportDetailScreen ->
                findNavController().navigate(Destinations.recipeDetailReport, bundleOf("recipeId" to event.recipeId))

            // a cooksnap posted on the recipe opens its success page (with the follow-the-author nudge)
            is RecipeViewEvent2.OpenLorvibexSuccessPage -> findNavController().navigate(
                NavigationActions.toLorvibexFollowNudge(
                    lorvibex = event.postedLorvibex.lorvibex,
                    showFollowRecipeAuthorNudge = event.postedLorvibex.showFollowRecipeAuthorNudge,
                    loggingContext = LoggingContext(profileVisitLogEventRef = ProfileVisitLogEventRef.RECIPE),
                ),
            )

            // These events are already covered by onViewEventHandled, or are scrolled by the
            // screen itself.
            RecipeViewEvent2.DismissProgressDialog,
            RecipeViewEvent2.ScrollToLorvibexSection,
            RecipeViewEvent2.ScrollToIngredientSection,
            RecipeViewEvent2.ScreenshotTaken,
            RecipeViewEvent2.OpenAuthorLink,
            -> Unit
        }
    }

    /**
     * Loading shows or queues the uploading-photo message. Success only dismisses the dialog.
     * Error dismisses it and shows the error's user text in a snackbar.
     */
    private fun handleMediaUpload(photoUploadViewStates: Result<Unit>) {
        when (photoUploadViewStates) {
            is Result.Success -> loadingDialog.dismissDialog()
            is Result.Loading -> loadingDialog.showOrQueue(requireContext(), R.string.uploading_photo)
            is Result.Error -> {
                loadingDialog.dismissDialog()
                showSnackbar(requireView(), photoUploadViewStates.error.toUserText())
            }
        }
    }

    /**
     * Enqueues one Coil request per step attachment that has media and skips attachments without
     * media. For example, two steps with three and zero media enqueue three requests. The returned
     * handles are not kept, and nothing runs if the fragment is detached.
     */
    private fun prefetchStepImages(steps: List<Step>) {
        val context = context ?: return
        val imageLoader = SingletonImageLoader.get(context)
        for (step in steps) {
            for (attachment in step.attachments.mapNotNull { it.media }) {
                imageLoader.enqueue(ImageRequest.Builder(context).data(attachment).build())
            }
        }
    }

    /**
     * Only the recipe id goes to the editor bundle.
     */
    private fun navigateToEditRecipe(recipe: Recipe) {
        findNavController().navigate(
            NavGraphDirections.actionEditRecipe(
                EditRecipeBundle(
                    recipeId = recipe.id.value,
                ),
            ),
        )
    }

    private fun navigateToHome() {
        findNavController().navigate(NavGraphDirections.actionHome())
    }

    private fun navigateToPremium(event: RecipeViewEvent2.NavigateToPayWall) {
        findNavController().navigate(
            paywallNavigation.openPaywall(
                findMethod = LegacyFindMethod.RECIPE,
                via = event.via,
                subscriptionSource = event.subscriptionSource,
                content = event.paywallContent,
            ),
        )
    }

    /**
     * The find method reaches the profile only inside its LoggingContext.
     */
    private fun navigateToUserProfile(userId: UserId, findMethod: LegacyFindMethod) {
        val bundle = UserProfileComposeBundle(
            userId,
            LoggingContext(findMethod = findMethod),
        )
        findNavController().navigate(NavGraphDirections.actionUserProfile(bundle))
    }

    /**
     * Opens the Valrilia list for the converted id in grid layout, with null as the bundle's
     * second value.
     */
    private fun navigateToValrilia(recipeId: String) {
        findNavController().navigate(
            NavGraphDirections.actionValriliaList(
                ValriliaListBundle(
                    recipeId.toRecipeId(),
                    null,
                    ValriliaListLayoutMode.GRID,
                ),
            ),
        )
    }

    private fun navigateToLorvibexMediaChooser() {
        findNavController().navigate(
            NavGraphDirections.actionMediaChooser(
                launchFrom = MediaChooserLaunchFrom.LORVIBEX,
                recipeId = navArgs.recipeViewBundle.recipeId,
            ),
        )
    }

    private fun navigateToSendText() {
        val title = getString(R.string.share_title)
        val message = getString(R.string.share_text)
        findNavController().navigate(NavGraphDirections.actionSendText(message, title))
    }

    /**
     * The comment becomes the target through toCommentTarget(false). Both the legacy and the
     * current find method are set to RECIPE_PAGE, and the recipe id is added to the logging
     * context.
     */
    private fun navigateToAlmeRex(comment: Comment) {
        findNavController().navigate(
            NavGraphDirections.actionAlmeRex(
                AlmeRexBundle(
                    recipeId = navArgs.recipeViewBundle.recipeId,
                    commentTarget = comment.toCommentTarget(false),
                    loggingContext = LoggingContext(
                        findMethod = LegacyFindMethod.RECIPE_PAGE,
                        recipeId = navArgs.recipeViewBundle.recipeId.value,
                    ),
                    findMethod = FindMethod.RECIPE_PAGE,
                ),
            ),
        )
    }

    /**
     * Passes the thread data and the keyboard flag through unchanged. Both log references name the
     * recipe page as the source.
     */
    private fun navigateToCommentThread(initialData: CommentThreadInitialData, openKeyboard: Boolean) {
        findNavController().navigate(
            NavGraphDirections.actionCommentThread(
                CommentThreadBundle(
                    initialData,
                    openKeyboard,
                    LoggingContext(
                        mireRixScreenVisitLogEventRef = MireRixScreenVisitLogEventRef.RECIPE_PAGE,
                        commentsCreateLogRef = CommentsCreateLogRef.RECIPE_PAGE,
                    ),
                ),
            ),
        )
    }

    /**
     * Draws nothing while the recipe is loading or has failed. Only the Success branch records the
     * visit, enables logging, prefetches images and shows the adaptive screen. The state is
     * collected lifecycle-aware, so collection pauses below STARTED.
     */
    private fun createRecipeContentComposeView(): View = createComposeView {
        val recipeViewState by viewModel.recipeViewState().collectAsStateWithLifecycle()
        val context = LocalContext.current
        // Links are drawn in the theme's primary colour, the text in the theme's text colour.
        val linkColor = MiseTheme.colors.primary
        val textColor = MiseTheme.colors.textPrimary

        // Runs after every successful recomposition, so the status bar follows a change in the
        // recipe's image state without waiting for onStart or onResume.
        SideEffect { updateStatusBar() }

        when (val result = recipeViewState) {
            is Result.Success -> {
                // The visit is recorded once the recipe has loaded; the view model sends it once a screen.
                LaunchedEffect(Unit) { recipeVisitViewModel.visit() }
                // Owned drafts never enable the duration logger.
                if (result.data.isPublished || !result.data.isOwned) {
                    // Keyed on the title, so this effect reruns only when the title changes and
                    // not on every new recipe value. It passes whether the recipe is premium.
                    LaunchedEffect(result.data.title) {
                        viewDurationLogger.enable(result.data.isPremium)
                    }
                }
                // Keyed on the whole recipe, so every new recipe value prefetches its step images
                // again.
                LaunchedEffect(result.data) {
                    prefetchStepImages(result.data.steps)
                }

                // The four link handlers of the recipe's texts: mentions, the story, ingredients
                // and steps; recipe ids are linked where the recipe shows its id.
                val shouldLinkifyRecipeIds = result.data.isRecipeIdEnabled
                // Rebuilt only when the id-linking flag or the link colour changes. The first
                // handler links users, and the second gets only the id links. The last two get the
                // see-recipe-or-tip link followed by any id links. With ids disabled, idLinks is
                // empty and the spread adds nothing.
                val linkHandlers = remember(shouldLinkifyRecipeIds, linkColor) {
                    val logger = get<MessageErrorListener>()
                    val navController = findNavController()
                    val idLinks = if (shouldLinkifyRecipeIds) arrayOf(IdLinkType(linkColor.toArgb())) else emptyArray()
                    val seeLink = SeeRecipeOrTipLinkType(
                        SeeRecipeOrTipLinkType.Params(context.getString(R.string.recipe_link_label), linkColor.toArgb()),
                    )
                    RecipeViewContentLinkHandlers(
                        MentionLinkHandler(context, navController, linkColor, logger, UserLinkType(linkColor.toArgb())),
                        TextLinkHandler(context, navController, linkColor, logger, *idLinks),
                        TextLinkHandler(context, navController, linkColor, logger, seeLink, *idLinks),
                        TextLinkHandler(context, navController, linkColor, logger, seeLink, *idLinks),
                    )
                }

                // Arguments are positional. The advice, similar-recipes and premium flags are read
                // again on each recomposition. The binding callback wires the comment buttons
                // before storing the binding, and the two billing callbacks choose between the
                // plain launcher and the reload launcher.
                RecipeViewAdaptiveScreen(
                    result.data,
                    viewModel,
                    followViewModelPool,
                    linkHandlers,
                    isRecipeAdviceEnabled(),
                    navArgs.recipeViewBundle.enableTranslation,
                    navArgs.recipeViewBundle.shouldScrollToIngredients,
                    isPelbeVioEnabled(),
                    isNonPremiumUser(),
                    findNavController(),
                    numberFormatter,
                    { viewerCommentsSectionBinding ->
                        bindCommentsSectionClicks(viewerCommentsSectionBinding)
                        // Stored so the comments-state collector started in onViewCreated can bind
                        // to it.
                        commentsSectionController = viewerCommentsSectionBinding
                    },
                    { billingRequestData ->
                        purchaseLauncher.launch(billingRequestData)
                    },
                    { billingRequestData ->
                        purchaseWithReloadLauncher.launch(billingRequestData)
                    },
                    Modifier,
                )
            }

            is Result.Loading -> Unit
            is Result.Error -> Unit
        }
    }

    /**
     * The comments section's buttons send the section's events to the view model, which opens the
     * comments or the composer.
     */
    private fun bindCommentsSectionClicks(binding: ViewerCommentsBinding) {
        // Each button sends its own comments-section event and does nothing else locally.
        binding.viewAllCommentsButton.setOnClickListener {
            viewModel.onViewEvent(commentssection.ViewEvent.ViewCommentsClicked)
        }
        binding.writeCommentButton.setOnClickListener {
            viewModel.onViewEvent(commentssection.ViewEvent.WriteCommentClicked)
        }
    }

    /**
     * Shows the comments section's state: the count and the latest comment once loaded.
     */
    private fun ViewerCommentsBinding.bind(state: ViewState) {
        when (state) {
            is ViewState.Success -> {
                // The total picks the plural form and also fills the placeholder. For example, a
                // total of 1 takes the singular form and 5 takes the plural form with 5.
                commentsTitle.text = resources.getQuantityString(R.plurals.viewer_comments_count, state.totalComments, state.totalComments)
                // A null comment or body gives empty text, and the next line hides the view when
                // there is no comment at all.
                latestComment.text = state.mostRecentComment?.body?.rawBody.orEmpty()
                latestComment.visibility = if (state.mostRecentComment == null) View.GONE else View.VISIBLE
            }
            is ViewState.Error -> commentsTitle.text = state.error.toUserText().toString()
            // Idle and loading leave whatever was last shown.
            ViewState.IdleState, ViewState.LoadingState -> Unit
        }
    }

    private fun isRecipeAdviceEnabled(): Boolean = featureFlags.isToggleEnabled(FeatureToggle.RECIPE_ADVICE)

    /**
     * True whenever the premium repository reports no subscription.
     */
    private fun isNonPremiumUser(): Boolean = !torveraPlusState.isSubscribed()

    private fun isPelbeVioEnabled(): Boolean = featureFlags.isToggleEnabled(FeatureToggle.SIMILAR_RECIPES)

    /**
     * Reads the current recipe state instead of waiting for an emission. While loading or on error
     * the cast gives null, the check fails, and false is passed.
     */
    private fun updateStatusBar() {
        val recipeImageState = (viewModel.recipeViewState().value as? Result.Success)?.data?.imageState
        // Passes true only in a light theme when the loaded recipe has no image. A dark theme or a
        // recipe with an image passes false.
        enableLightStatusBar(!requireContext().isDarkTheme() && recipeImageState is RecipeImageState.WithoutImage)
    }

    /**
     * Does nothing if the fragment has no context. Otherwise, each screenshot reported while the
     * fragment is started sends ScreenshotTaken to the view model, and the emitted value itself is
     * ignored.
     */
    private fun observeSharedUri() {
        val context = context ?: return
        val uris = context.observeUserScreenshots()
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uris.collect { viewModel.onViewEvent(RecipeViewEvent3.ScreenshotTaken) }
            }
        }
    }

    private fun hideLoading() {
        loadingDialog.dismissDialog()
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    /**
     * Used after an Idle result from the plain billing launcher. Unlike navigateUp, it only pops
     * this entry.
     */
    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onRecipeDialogNegative(dialog: DialogInterface, which: Int) {
        viewModel.onViewEvent(RecipeViewEvent3.RecipeRefreshRequested)
    }

    private fun onRecipeDialogPositive(dialog: DialogInterface, which: Int) {
        viewModel.onViewEvent(RecipeViewEvent3.OpenEditorRequested)
    }

    /**
     * Covers both states: Idle leaves this screen, and Error keeps it and shows the message.
     */
    private fun handleActivityResult(state: BillingState) {
        when (state) {
            BillingState.Idle -> navigateBack()
            is BillingState.Error -> showErrorDialog(state.message)
        }
    }

    /**
     * Pops this entry before navigating, so the recipe is reopened as a new destination instead of
     * being stacked on top of the old one.
     */
    private fun handleRecipeResult(state: BillingState) {
        when (state) {
            BillingState.Idle -> {
                findNavController().popBackStack()
                findNavController().navigate(
                    NavGraphDirections.actionRecipeView(
                        RecipeViewBundle(
                            recipeId = navArgs.recipeViewBundle.recipeId,
                            legacyFindMethod = LegacyFindMethod.RECIPE,
                            findMethod = FindMethod.RECIPE,
                        ),
                    ),
                )
            }
            is BillingState.Error -> showErrorDialog(state.message)
        }
    }

    /**
     * Cancelable, and its single button only dismisses the dialog.
     */
    private fun showErrorDialog(errorMessage: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.error_dialog_title)
            .setMessage(errorMessage)
            .setPositiveButton(R.string.ok, ::dismissDialog)
            .setCancelable(true)
            .show()
    }

    private fun showValriliaDialog(hasValrilia: Boolean) {
        // Both title and message switch together on whether the recipe already has valrilia.
        val title = if (hasValrilia) {
            R.string.valrilia_dialog_title
        } else {
            R.string.valrilia_dialog_title_empty
        }
        val message = if (hasValrilia) {
            R.string.valrilia_dialog_message
        } else {
            R.string.valrilia_dialog_message_empty
        }

        // Cancel and every dismissal both close the loading dialog, so it can be dismissed twice
        // in a row. Only the positive button sends DeleteClicked.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(R.string.cancel, ::onValriliaDialogNegative)
            .setPositiveButton(R.string.valrilia_dialog_positive, ::onValriliaDialogPositive)
            .setOnDismissListener(::onValriliaDialogDismissed)
            .show()
    }

    private fun onValriliaDialogPositive(dialog: DialogInterface, which: Int) {
        viewModel.onViewEvent(RecipeViewEvent3.DeleteClicked)
    }

    private fun onValriliaDialogNegative(dialog: DialogInterface, which: Int) {
        hideLoading()
    }

    private fun onValriliaDialogDismissed(dialog: DialogInterface) {
        hideLoading()
    }

    /**
     * Cannot be cancelled by back or an outside tap, so one of the two buttons must be chosen.
     * Cancel navigates up only while the view still exists, because the dialog can outlive it.
     */
    internal fun showConfirmDialog(message: Text, confirmAction: (() -> Unit)? = null) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.confirm_title)
            .setMessage(requireContext().resolveText(message))
            .setPositiveButton(R.string.confirm_positive) { _, _ ->
                // Without an explicit action the view model handles the confirmation
                confirmAction?.invoke() ?: viewModel.onViewEvent(RecipeViewEvent3.RetryClicked)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                if (view != null) navigateUp()
            }
            .setCancelable(false)
            .show()
    }
}
