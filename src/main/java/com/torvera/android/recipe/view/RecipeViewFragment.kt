package com.torvera.android.recipe.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import bb.d0_2
import billing2.BillingState
import premium.billing.BillingActivityResultContract
import com.torvera.android.analyticscontract.puree.logs.ScreenName
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.CommentsCreateLogRef
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.MireRixScreenVisitLogEventRef
import com.torvera.android.entity.Result
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.Step
import com.torvera.android.entity.Text
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.comment.CommentThreadBundle
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.lorvibex.ValriliaListBundle
import com.torvera.android.entity.lorvibex.ValriliaListLayoutMode
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.inappbrowser.toInAppBrowserBundle
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.mobile.kmp.type.FindMethod
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import commentresult.CommentResultArgs
import commentssection.EventListener
import commentssection.ViewEvent
import commentssection.ViewState
import contentobserver.newImageUris
import coroutines.runSuspendCatching
import deeplink.DeepLinkOpener
import designsystem.R
import errorreporting.ErrorReporter
import errors.observeErrors
import extensions.enableLightStatusBar
import extensions.getColorFromAttr
import app.ui.extensions.isDarkTheme
import extensions.setMessage
import app.ui.extensions.showSnackbar
import app.ui.extensions.showToast
import app.ui.extensions.toUserText
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import follow.FollowState
import app.follow.FollowViewModelPool
import formatting.NumberFormatter
import fragmentresults.setCommentResultListener
import h2.p_2
import ingredientlinks.IngredientLinkConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import linkify.CommentMentionify
import linkify.Linkify
import linkify.Mentionify
import mediaprefetch.prefetchMediaAttachment
import app.mise.compose.MiseTheme
import mise.createMiseComposeView
import navigation.NavGraphDirections
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import premium.PremiumEvent
import premium.repository.PremiumInfoRepository
import premium.nav.PremiumFindMethodNavigator
import premium.nav.PremiumPaywallNavigator
import recipeactions.RecipeActionEvent
import recipecache.RecipeCacheRepository
import recipeview.RecipeLinkifiers
import app.recipe.visit.RecipeViewFragmentArgs
import recipeview.RecipeViewLoggingViewModel
import app.bookmark.RatingDialogHelper
import app.ui.helpers.LoadingDialogObserver
import app.ui.helpers.ShareIntentHandler
import app.recipe.analytics2.ViewDurationLogger
import webpages.WebPage
import webpages.WebPageUrlProvider

class RecipeViewFragment : Fragment() {

    private val navArgs: RecipeViewFragmentArgs by navArgs()
    /**
     * The view model is built lazily from the nav bundle on first access. A missing deep-link URI
     * is passed as an empty string, not null.
     */
    private val viewModel: RecipeViewViewModel by viewModel {
        val bundle = navArgs.bundle
        parametersOf(
            RecipeViewViewModel.RecipeViewArgs(
                bundle.recipeId.value,
                bundle.shouldShowReactersSheet,
                RecipeViewViewModel.DeepLinkContext(
                    bundle.isLaunchForEditsRestore,
                    bundle.deepLinkUri ?: "",
                    bundle.deepLinkVia,
                ),
                bundle.legacyFindMethod,
                bundle.findMethod,
                bundle.via,
                bundle.recipeEventRef,
                bundle.shouldScrollToValrilia,
                bundle.shouldScrollToIngredients,
                bundle.isTranslationEnabled,
                bundle.enableImplicitTranslation,
            ),
        )
    }
    private var commentsSectionController: EventListener? = null
    private val premiumNavigator: PremiumFindMethodNavigator by inject()

    private val paywallNavigation: PremiumPaywallNavigator by inject()

    /**
     * The duration logger is scoped to this recipe id and the recipe view screen name.
     */
    private val viewDurationLogger: ViewDurationLogger by inject {
        parametersOf(navArgs.bundle.recipeId.value, ScreenName.RECIPE_VIEW)
    }

    private var followState: FollowState? = null
    private val loadingDialog = LoadingDialogObserver()

    /**
     * A separate view model is used for logging, keyed by recipe id and legacy find method.
     */
    private val recipeViewLoggingViewModel: RecipeViewLoggingViewModel by viewModel {
        parametersOf(navArgs.bundle.recipeId.value, navArgs.bundle.legacyFindMethod)
    }

    private val followViewModelPool: FollowViewModelPool by viewModel()

    private val shareHelper: ShareIntentHandler by inject { parametersOf(this) }

    private val featureFlags: FeatureToggleStore by inject()

    private val torveraPlusState: PremiumInfoRepository by inject()

    private val reviewRouter: RatingDialogHelper by inject()

    private val inAppBrowserRouter: WebPageUrlProvider by inject()

    private val numberFormatter: NumberFormatter by inject()

    private val recipeCacheRepository: RecipeCacheRepository by inject()

    /**
     * Activity-result launchers have to be registered while the fragment is being constructed,
     * before it reaches STARTED, so both are property initializers rather than being created when
     * a purchase starts.
     */
    private val purchaseLauncher = registerForActivityResult(BillingActivityResultContract()) {
        handleActivityResult(it)
    }

    /**
     * Unlike purchaseLauncher, an Idle result here reopens this recipe screen so the recipe is
     * loaded again after the purchase.
     */
    private val purchaseWithReloadLauncher = registerForActivityResult(BillingActivityResultContract()) {
        handleRecipeResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recipe handed in through the nav bundle is written to the cache right away, off the
        // main thread.
        navArgs.bundle.recipe?.let { cacheRecipeIfPassedToView(it) }
        setHasOptionsMenu(true)
        // This observes the fragment lifecycle, not the view lifecycle, so view duration spans
        // view re-creation.
        lifecycle.addObserver(viewDurationLogger)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return createRecipeContentComposeView()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onStart. Until the next recomposition, this theme-only setting
        // overrides the image-aware choice made in updateStatusBar.
        enableLightStatusBar(!requireContext().isDarkTheme())
    }

    override fun onStart() {
        super.onStart()
        observeSharedUri()
        updateStatusBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading dialog follows the view lifecycle, so it is torn down together with the
        // view.
        viewLifecycleOwner.lifecycle.addObserver(loadingDialog)
        observeViewEffects()
        setupFragmentResultListener()
        observeViewState()
        // Each collector runs only while the fragment is STARTED and restarts from scratch every
        // time it starts again.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewEvents.collect { onViewEventHandled(it) }
            }
        }
        observeErrors(viewModel.errorEvents, this)
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.photoUploadStates.collect { handleMediaUpload(it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recipeActionEvents.collect { handleRecipeEvent(it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.commentsSectionViewState.collect { commentsSectionController?.bind(it) }
            }
        }
    }

    private fun cacheRecipeIfPassedToView(
        recipe: Recipe,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): Job {
        // The job is tied to the fragment lifecycle, so leaving the screen cancels an unfinished
        // cache write.
        return lifecycleScope.launch(ioDispatcher) {
            // A cache failure is reported and otherwise ignored. Opening the recipe never depends
            // on it.
            val result = runSuspendCatching { recipeCacheRepository.cache(recipe) }
            result.exceptionOrNull()?.let {
                get<ErrorReporter>().report(BackupFailedToCacheRecipe("navArgs = $navArgs", it))
            }
        }
    }

    private fun observeViewEffects() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dialogEvents.collect { dialogState ->
                    when (dialogState) {
                        is RecipeViewDialogState.ShowValriliaDialog -> showValriliaDialog(dialogState.hasValrilia)
                        is RecipeViewDialogState.ShowRecipeTitleDialog -> showRecipeTitleDialog(dialogState.recipeTitle)
                        is RecipeViewDialogState.ShowConfirmDialog -> showConfirmDialog(dialogState.message)
                    }
                }
            }
        }
    }

    private fun setupFragmentResultListener() {
        // Comment results are matched by this recipe's id. A missing text is forwarded as an empty
        // string.
        setCommentResultListener({ navArgs.bundle.recipeId }) { _, bundle ->
            val result = CommentResultArgs.fromBundle(bundle)
            viewModel.onCommentsSectionEvent(
                ViewEvent.OnCommentResult(result.comment, result.text ?: "", navArgs.bundle.recipeId.value),
            )
        }
    }

    private fun observeViewState() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.premiumViewState.collect { viewState ->
                    followState = viewState.followState
                }
            }
        }
    }

    private fun handleRecipeEvent(event: RecipeActionEvent) {
        when (event) {
            is RecipeActionEvent.LoginFirst -> {
                findNavController().navigate(
                    NavGraphDirections.actionAuth(loginType = event.loginType),
                )
            }

            is RecipeActionEvent.ReportRecipe -> {
                // The report screen gets both the recipe id and the user id from the event.
                findNavController().navigate(NavGraphDirections.actionRecipeReport(event.recipeId, event.userId))
            }

            is RecipeActionEvent.ShowMessage -> {
                requireContext().showToast(event.messageResId)
            }

            RecipeActionEvent.TriggerReviewDialog -> {
                reviewRouter.showFeedbackDialog(requireContext(), findNavController())
            }

            is RecipeActionEvent.NavigateToObvoZo -> {
                // This builds the same bookmark-folder navigation as the RecipeViewEvent2 branch
                // in handleViewEvent. The two must stay in step.
                val mode = ObvoZoBundle.Mode.AddToBookmarkFolder(event.recipeId, event.isBookmarked)
                val directions = NavGraphDirections.actionObvoZo(ObvoZoBundle(mode))
                findNavController().navigate(directions)
            }
        }
    }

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

    private fun onViewEventHandled(event: RecipeViewEvent2) {
        // Every view event closes the loading dialog first. DismissProgressDialog needs nothing
        // more, so it stops here.
        loadingDialog.dismiss()
        if (event == RecipeViewEvent2.DismissProgressDialog) {
            hideLoading()
            return
        }
        handleViewEvent(event)
    }

    private fun handleViewEvent(event: RecipeViewEvent2) {
        when (event) {
            is RecipeViewEvent2.NavigateToUserProfile -> navigateToUserProfile(event.userId, event.findMethod)
            is RecipeViewEvent2.NavigateToRecipeEditor -> navigateToEditRecipe(event.recipe)
            RecipeViewEvent2.NavigateToHome -> navigateToHome()
            is RecipeViewEvent2.NavigateToPremium -> navigateToPremium(event)
            RecipeViewEvent2.NavigateUp -> navigateUp()
            is RecipeViewEvent2.NavigateToValrilia -> navigateToValrilia(event.recipeId)
            is RecipeViewEvent2.NavigateToLorvibexMediaChooser -> navigateToLorvibexMediaChooser()
            is RecipeViewEvent2.NavigateToAllValrilia -> navigateToValrilia(event.recipeId)
            is RecipeViewEvent2.NavigateToAlmeRex -> navigateToAlmeRex(event)
            is RecipeViewEvent2.NavigateToMediaViewer -> {
                findNavController().navigate(
                    NavGraphDirections.actionMediaViewer(event.mediaAttachments.toTypedArray(), event.position),
                )
            }

            is RecipeViewEvent2.NavigateToCommentThread -> navigateToCommentThread(event.initialData, event.openKeyboard)
            is RecipeViewEvent2.ShareRecipe -> shareHelper.share(ShareSNSType.Recipe(event.recipe), event.shareMethod)
            is RecipeViewEvent2.CopyToClipboard -> {
                // If the fragment is detached, the copy is dropped. A clipboard service of an
                // unexpected type is ignored through the safe cast.
                val context = context ?: return
                val clipboardManager = context.getSystemService("clipboard") as? ClipboardManager
                val clipData = ClipData.newPlainText("recipe text", event.text)
                clipboardManager?.setPrimaryClip(clipData)
            }

            RecipeViewEvent2.NavigateToSendText -> navigateToSendText()
            is RecipeViewEvent2.NavigateToReactersList -> {
                findNavController().navigate(
                    NavGraphDirections.actionReactersList(
                        event.reactionsInfo.resourceId,
                        event.reactionsInfo.resourceType,
                        LoggingContext(profileVisitLogEventRef = ProfileVisitLogEventRef.RECIPE),
                    ),
                )
            }

            is RecipeViewEvent2.NavigateToPremiumPromotion -> {
                findNavController().navigate(premiumNavigator.getDirections(LegacyFindMethod.RECIPE))
            }

            is RecipeViewNavigationEvent -> handleNavigationEvent(event)
            is RecipeViewEvent2.NavigateToImageViewer -> {
                // The image viewer gets a single-image array, opened at index 0.
                findNavController().navigate(NavGraphDirections.actionImageViewer(arrayOf(event.imageUrl), 0))
            }

            is RecipeViewEvent2.NavigateToObvoZo -> {
                val mode = ObvoZoBundle.Mode.AddToBookmarkFolder(event.recipeId, event.isBookmarked)
                val directions = NavGraphDirections.actionObvoZo(ObvoZoBundle(mode))
                findNavController().navigate(directions)
            }

            is RecipeViewEvent2.OpenWebPage -> {
                findNavController().navigate(
                    NavGraphDirections.actionInAppBrowser(
                        inAppBrowserRouter.getUrl(WebPage.Article(event.articleId)).toInAppBrowserBundle(),
                    ),
                )
            }

            RecipeViewEvent2.OpenHelpPage -> {
                findNavController().navigate(
                    NavGraphDirections.actionInAppBrowser(
                        inAppBrowserRouter.getUrl(WebPage.Help).toInAppBrowserBundle(),
                    ),
                )
            }

            is RecipeViewEvent2.OpenDeepLink -> {
                DeepLinkOpener.open(requireContext(), Uri.parse(event.url))
            }

            // These events are already covered by onViewEventHandled or need no action from the
            // fragment. They are listed so the when stays exhaustive.
            RecipeViewEvent2.DismissProgressDialog,
            RecipeViewEvent2.ScrollToValrilia,
            RecipeViewEvent2.ScrollToIngredients,
            -> Unit
        }
    }

    private fun handleNavigationEvent(event: RecipeViewNavigationEvent) {
        when (event) {
            is RecipeViewNavigationEvent.NavigateToReportContent -> {
                findNavController().navigate(
                    NavGraphDirections.actionReportContent(event.contentType, event.recipeId.value),
                )
            }
        }
    }

    private fun handleMediaUpload(photoUploadViewStates: Result<Unit>) {
        when (photoUploadViewStates) {
            is Result.Success -> loadingDialog.dismiss()
            is Result.Loading -> loadingDialog.show(requireContext(), R.string.uploading_photo)
            is Result.Error -> {
                loadingDialog.dismiss()
                showSnackbar(requireView(), photoUploadViewStates.error.toUserText())
            }
        }
    }

    private fun prefetchStepImages(steps: List<Step>) {
        // Prefetching is skipped when the fragment has no context.
        val context = context ?: return
        for (step in steps) {
            for (attachment in step.attachments) {
                prefetchMediaAttachment(d0_2.a(context), context, attachment)
            }
        }
    }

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

    private fun navigateToPremium(event: RecipeViewEvent2.NavigateToPremium) {
        findNavController().navigate(
            paywallNavigation.getPaywallDirections(
                findMethod = LegacyFindMethod.RECIPE,
                via = event.via,
                subscriptionSource = event.subscriptionSource,
                impressionId = "",
                paywallContent = event.paywallContent,
            ),
        )
    }

    private fun navigateToUserProfile(userId: UserId, findMethod: LegacyFindMethod) {
        val bundle = UserProfileComposeBundle(
            userId,
            LoggingContext(findMethod = findMethod),
        )
        findNavController().navigate(NavGraphDirections.actionUserProfile(bundle))
    }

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
                recipeId = navArgs.bundle.recipeId,
            ),
        )
    }

    private fun navigateToSendText() {
        val title = getString(R.string.share_title)
        val message = getString(R.string.share_text)
        findNavController().navigate(NavGraphDirections.actionSendText(message, title))
    }

    private fun navigateToAlmeRex(event: RecipeViewEvent2.NavigateToAlmeRex) {
        val comment = event.comment
        findNavController().navigate(
            NavGraphDirections.actionAlmeRex(
                AlmeRexBundle(
                    recipeId = comment.recipe.id.toRecipeId(),
                    commentTarget = comment.toCommentTarget(false),
                    openKeyboard = false,
                    loggingContext = LoggingContext(
                        findMethod = LegacyFindMethod.RECIPE_PAGE,
                        recipeId = comment.recipe.id,
                    ),
                    findMethod = FindMethod.RECIPE_PAGE,
                ),
            ),
        )
    }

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

    private fun createRecipeContentComposeView(): View = createMiseComposeView {
        val recipeViewState by viewModel.recipeViewState.collectAsStateWithLifecycle()
        // The link color comes from the theme attribute, while the text color comes from the
        // Compose theme.
        val linkColor = requireContext().getColorFromAttr(R.attr.recipeLinkColor)
        val textColor = MiseTheme.colors.textPrimary
        // The ingredient link config is remembered, so it is created once per composition and not
        // on every recomposition.
        val ingredientLinkConfig = remember { get<IngredientLinkConfig> { parametersOf(context) } }
        val commentsSectionViewState = viewModel.commentsSectionViewState
            .collectAsStateWithLifecycle(ViewState.Loading)

        // SideEffect runs after every successful recomposition, so the status bar follows
        // imageState once the recipe loads or changes.
        SideEffect { updateStatusBar() }

        when (val result = recipeViewState) {
            is Result.Success -> {
                // Owned drafts never hand their title to the duration logger.
                if (!result.data.isOwnedDraft) {
                    LaunchedEffect(result.data.title) {
                        viewDurationLogger.setRecipeTitle(result.data.title)
                    }
                }
                // Keyed on the whole recipe, so step images are prefetched again whenever the
                // loaded recipe changes.
                LaunchedEffect(result.data) {
                    prefetchStepImages(result.data.steps)
                }
                // Keyed on the view model, so this runs once while the composition stays in the
                // Success branch. Leaving that branch and coming back runs it again.
                LaunchedEffect(viewModel) {
                    viewModel.onRecipeContentShown()
                }
                // followState is a plain field, not Compose state, so assigning it does not
                // recompose. These effects only see a new value when something else, such as
                // recipeViewState, causes a recomposition.
                LaunchedEffect(followState) {
                    followViewModelPool.bind(followState)
                }
                LaunchedEffect(followState) {
                    loadingDialog.dismiss()
                }

                // These lookups run on every recomposition of the Success branch, unlike
                // ingredientLinkConfig, which is remembered. The parametersOf order must match
                // each named definition. The "with_recipe_id" variants take linkColor as an extra
                // argument.
                val mentionify: Mentionify = get(named("mentionify")) {
                    parametersOf(context, findNavController(), textColor, linkColor)
                }
                val torveraLinkify: Linkify = if (result.data.shouldLinkifyRecipeIds) {
                    get(named("linkify_torvera_with_recipe_id")) {
                        parametersOf(requireContext(), findNavController(), textColor, linkColor)
                    }
                } else {
                    get(named("linkify_torvera")) {
                        parametersOf(requireContext(), findNavController(), textColor)
                    }
                }
                val ingredientsLinkify: Linkify = if (result.data.shouldLinkifyRecipeIds) {
                    get(named("linkify_recipe_ingredients_with_recipe_id")) {
                        parametersOf(
                            context,
                            findNavController(),
                            textColor,
                            linkColor,
                            ingredientLinkConfig.linkSpanFactory,
                            ingredientLinkConfig.linkHandler,
                        )
                    }
                } else {
                    get(named("linkify_recipe_ingredients")) {
                        parametersOf(
                            context,
                            findNavController(),
                            textColor,
                            ingredientLinkConfig.linkSpanFactory,
                            ingredientLinkConfig.linkHandler,
                        )
                    }
                }
                val stepsLinkify: Linkify = if (result.data.shouldLinkifyRecipeIds) {
                    get(named("linkify_recipe_steps_with_recipe_id")) {
                        parametersOf(
                            context,
                            findNavController(),
                            textColor,
                            linkColor,
                            ingredientLinkConfig.linkSpanFactory,
                            ingredientLinkConfig.linkHandler,
                        )
                    }
                } else {
                    get(named("linkify_recipe_steps")) {
                        parametersOf(
                            context,
                            findNavController(),
                            textColor,
                            ingredientLinkConfig.linkSpanFactory,
                            ingredientLinkConfig.linkHandler,
                        )
                    }
                }

                // The scroll-to-ingredients and implicit-translation flags come straight from the
                // nav bundle, not from view state.
                RecipeViewScreen(
                    result.data,
                    viewModel,
                    followViewModelPool,
                    RecipeLinkifiers(mentionify, torveraLinkify, ingredientsLinkify, stepsLinkify),
                    isRecipeAdviceEnabled(),
                    navArgs.bundle.enableImplicitTranslation,
                    navArgs.bundle.shouldScrollToIngredients,
                    isPelbeVioEnabled(),
                    isNonPremiumUser(),
                    findNavController(),
                    numberFormatter,
                    { viewerCommentsSectionBinding ->
                        val commentMentionify: CommentMentionify = get(named("mentionify")) {
                            parametersOf(linkColor)
                        }
                        val controller = EventListener(viewerCommentsSectionBinding, viewModel, commentMentionify)
                        // Binding the current value right away shows any comments state emitted
                        // before the controller existed. The collector in onViewCreated skips
                        // emissions while commentsSectionController is still null.
                        controller.bind(commentsSectionViewState.value)
                        commentsSectionController = controller
                    },
                    { billingRequestData ->
                        viewModel.onPremiumEvent(
                            PremiumEvent.PurchaseClicked(billingRequestData.productId, billingRequestData.source),
                        )
                        // The purchase click is reported to the view model before the billing flow
                        // starts.
                        purchaseLauncher.launch(billingRequestData)
                    },
                    { billingRequestData ->
                        purchaseWithReloadLauncher.launch(billingRequestData)
                    },
                    p_2.a(Modifier),
                )
            }

            is Result.Loading -> Unit
            is Result.Error -> Unit
        }
    }

    private fun isRecipeAdviceEnabled(): Boolean = featureFlags.isEnabled(FeatureToggle.RECIPE_ADVICE)

    /**
     * Premium state is read once per recomposition and is not observed, so a change only shows
     * after the next recomposition.
     */
    private fun isNonPremiumUser(): Boolean = !torveraPlusState.isPremium()

    private fun isPelbeVioEnabled(): Boolean = featureFlags.isEnabled(FeatureToggle.SIMILAR_RECIPES)

    private fun updateStatusBar() {
        // Before the first Success, imageState is null, so the light status bar stays off. It is
        // only enabled for a light theme on a recipe with no image.
        val recipeImageState = (viewModel.recipeViewState.value as? Result.Success)?.data?.imageState
        enableLightStatusBar(!requireContext().isDarkTheme() && recipeImageState is RecipeImageState.NoImage)
    }

    private fun observeSharedUri() {
        val context = context ?: return
        // When no image URI stream is available, screenshots are not tracked for this screen.
        val uris = newImageUris(context) ?: return
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uris.collect { uri -> recipeViewLoggingViewModel.onScreenshotTaken(uri) }
            }
        }
    }

    private fun hideLoading() {
        loadingDialog.dismiss()
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onRecipeDialogNegative(dialog: DialogInterface, which: Int) {
        viewModel.onEvent(RecipeViewEvent3.RecipeTitleDialogNegativeClicked)
    }

    private fun onRecipeDialogPositive(dialog: DialogInterface, which: Int) {
        viewModel.onEvent(RecipeViewEvent3.RecipeTitleDialogPositiveClicked)
    }

    private fun handleActivityResult(state: BillingState) {
        when (state) {
            // An Idle result from the plain purchase flow leaves the recipe by popping the back
            // stack.
            BillingState.Idle -> navigateBack()
            is BillingState.Error -> showErrorDialog(state.message)
        }
    }

    private fun handleRecipeResult(state: BillingState) {
        when (state) {
            BillingState.Idle -> {
                // Popping first and then navigating replaces this screen rather than stacking a
                // second copy of it. Only the recipe id and the RECIPE find methods are carried
                // into the new bundle. Scroll, translation and deep-link flags from the current
                // bundle are not passed on.
                findNavController().popBackStack()
                findNavController().navigate(
                    NavGraphDirections.actionRecipeView(
                        RecipeViewBundle(
                            recipeId = navArgs.bundle.recipeId,
                            legacyFindMethod = LegacyFindMethod.RECIPE,
                            findMethod = FindMethod.RECIPE,
                        ),
                    ),
                )
            }
            is BillingState.Error -> showErrorDialog(state.message)
        }
    }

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

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(R.string.cancel, ::onValriliaDialogNegative)
            .setPositiveButton(R.string.valrilia_dialog_positive, ::onValriliaDialogPositive)
            .setOnDismissListener(::onValriliaDialogDismissed)
            .show()
    }

    /**
     * Only confirming goes back to the view model. Cancel and dismiss just close the loading
     * dialog.
     */
    private fun onValriliaDialogPositive(dialog: DialogInterface, which: Int) {
        viewModel.onEvent(RecipeViewEvent3.ValriliaDialogConfirmed)
    }

    private fun onValriliaDialogNegative(dialog: DialogInterface, which: Int) {
        hideLoading()
    }

    /**
     * The dismiss listener also fires after either button closes the dialog, so the loading dialog
     * is hidden whichever way this dialog ends.
     */
    private fun onValriliaDialogDismissed(dialog: DialogInterface) {
        hideLoading()
    }

    /**
     * The dialog is not cancelable, so the user must pick a button. Cancel leaves the screen, but
     * only while the view still exists.
     */
    internal fun showConfirmDialog(message: Text, confirmAction: (() -> Unit)? = null) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.confirm_title)
            .setMessage(message)
            .setPositiveButton(R.string.confirm_positive) { _, _ ->
                // Without an explicit action the view model handles the confirmation
                confirmAction?.invoke() ?: viewModel.onEvent(RecipeViewEvent3.ConfirmationDialogConfirmed)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                if (view != null) navigateUp()
            }
            .setCancelable(false)
            .show()
    }
}
