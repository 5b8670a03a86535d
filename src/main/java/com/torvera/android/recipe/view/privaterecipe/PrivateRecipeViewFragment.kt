/*
 * Shows a private recipe screen driven by a RecipeViewViewModel built from the navigation
 * arguments, with a second view model that records the visit once on creation. The fragment
 * collects four view-model streams: main state, dialog state, navigation events and bookmark
 * events. Each collection pauses while the view is below STARTED. Each successful main state
 * replaces the Compose content with a themed adaptive screen, wires link handlers from Koin, and
 * prefetches step media. User choices in dialogs and screenshots flow back as RecipeViewEvent3
 * values through viewModel.onViewEvent. Most navigation events become navController destinations
 * or share, clipboard and report actions.
 */
package com.torvera.android.recipe.view.privaterecipe

import app.recipe.analytics2.ViewDurationLogger
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.recipe.navigation.NavigationEvent
import coil3.imageLoader
import coil3.request.ImageRequest
import com.torvera.android.analyticscontract.puree.logs.ScreenName
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Result
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.Step
import com.torvera.android.entity.Text
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.recipe.databinding.FragmentPrivateRecipeViewBinding
import com.torvera.android.recipe.view.RecipeImageState
import com.torvera.android.recipe.view.RecipeViewDialogState
import com.torvera.android.recipe.view.RecipeViewEvent
import com.torvera.android.recipe.view.RecipeViewEvent2
import com.torvera.android.recipe.view.RecipeViewEvent3
import com.torvera.android.recipe.view.RecipeViewViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import extensions.colorFromAttr
import app.ui.extensions.isDarkTheme
import app.ui.extensions.setDialogMessage
import app.ui.extensions.setLightStatusBar
import app.ui.extensions.showToast
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import app.ui.helpers.LoadingDialogObserver
import app.ui.helpers.ShareIntentHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler
import linkstyles.LinkStyles
import app.crash.report.MessageErrorListener
import navigation.MainNavDirections
import navigation.NavGraphDirections
import com.torvera.android.recipe.view.NavigationActionCollector
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import premium.nav.PremiumPaywallNavigator
import app.recipe.privaterecipe.PrivateRecipeViewFragmentArgs
import app.recipe.privaterecipe.PrivateRecipeViewAdaptiveScreen
import app.screenshot.observeUserScreenshots
import app.mise.compose.AppTheme
import app.mise.compose.MiseTheme
import app.recipe.load.RecipeLoadUseCase
import app.coroutines.suspendRunCatching
import fragment.binding.viewBinding
import app.recipe.visit.RecipeViewViewState
import app.recipe.visit.RecipeVisitViewModel

class PrivateRecipeViewFragment : Fragment(R.layout.fragment_private_recipe_view) {

    /**
     * Koin builds the view model from the recipe bundle; a missing deep-link URI is passed as an
     * empty string, and the last RecipeViewArgs argument is always null here.
     */
    private val viewModel: RecipeViewViewModel by viewModel {
        val bundle = navArgs.recipeViewBundle
        val deepLinkContext = RecipeViewViewModel.DeepLinkContext(
            bundle.isDeepLink,
            bundle.deepLinkUri ?: "",
            bundle.deepLinkVia
        )
        parametersOf(
            RecipeViewViewModel.RecipeViewArgs(
                bundle.recipeId.value,
                bundle.isLaunchForEditsRestore,
                deepLinkContext,
                bundle.legacyFindMethod,
                bundle.findMethod,
                bundle.via,
                null
            )
        )
    }
    /**
     * Read lazily through the delegate, so the view-model and tracker factories that use it only
     * resolve when first touched, after arguments exist.
     */
    private val navArgs by navArgs<PrivateRecipeViewFragmentArgs>()
    /**
     * Registered on the view lifecycle in onViewCreated; several paths call dismissDialog on it,
     * such as navigation events, success states and dialog buttons.
     */
    private val progressDialog = LoadingDialogObserver()
    private val shareHelper: ShareIntentHandler by inject { parametersOf(this) }
    /**
     * Keyed by the same recipe id as the main view model, plus the legacy find method.
     */
    private val stepsViewModel: RecipeVisitViewModel by viewModel {
        parametersOf(navArgs.recipeViewBundle.recipeId.value, navArgs.recipeViewBundle.legacyFindMethod)
    }
    private val featureToggles: FeatureToggleStore by inject()
    /**
     * Parameterised with the recipe id and the RECIPE_VIEW screen name, and added as an observer
     * of the fragment lifecycle in onCreate.
     */
    private val usageTracker: ViewDurationLogger by inject {
        parametersOf(navArgs.recipeViewBundle.recipeId.value, ScreenName.RECIPE_VIEW)
    }
    /**
     * Created on first paywall navigation, with its dependency resolved from Koin at that moment.
     */
    private val directionsProvider: PremiumPaywallNavigator by lazy { PremiumPaywallNavigator(get()) }

    private val binding by viewBinding(FragmentPrivateRecipeViewBinding::bind)
    /**
     * Holds the current screenshot collector so a later onStart can cancel it before starting
     * another, keeping a single collector at a time.
     */
    private var screenshotsJob: Job? = null

    /**
     * A recipe already carried in the arguments is cached in the background before the view model
     * loads. The visit is recorded once per fragment instance, not on each start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navArgs.recipeViewBundle.recipe?.let { cacheRecipeIfPassedToView(it) }
        stepsViewModel.visit()
        setHasOptionsMenu(true)
        lifecycle.addObserver(usageTracker)
    }

    override fun onResume() {
        super.onResume()
        // Applies the theme and the image state, as on start and after every main-state emission.
        updateStatusBar()
    }

    override fun onStart() {
        super.onStart()
        subscribeToUserScreenshots()
        updateStatusBar()
    }

    /**
     * Takes the image state from the current main state only when it is a Success. For Loading,
     * Error or a missing value the cast gives null, so the bar is not light. Example: light theme
     * plus RecipeImageState.WithoutImage gives a light status bar, while a dark theme or a recipe
     * with an image gives false.
     */
    private fun updateStatusBar() {
        val imageState = (viewModel.recipeViewState().value as? Result.Success)?.data?.imageState

        val isLightStatusBar = requireContext().isDarkTheme().not() &&
            imageState is RecipeImageState.WithoutImage
        setLightStatusBar(isLightStatusBar)
    }

    /**
     * Runs on the IO dispatcher in the fragment's lifecycle scope, so it is cancelled if the
     * fragment is destroyed. A failure is not rethrown; it goes to MessageErrorListener with the
     * navigation arguments in the message. The returned Job is ignored by onCreate.
     */
    private fun cacheRecipeIfPassedToView(
        recipe: Recipe,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Job {
        return lifecycleScope.launch(ioDispatcher) {
            suspendRunCatching {
                get<RecipeLoadUseCase>().cacheRecipe(recipe)
            }.onFailure {
                get<MessageErrorListener>().onError(FailedToCacheRecipe("navArgs = $navArgs", it))
            }
        }
    }

    /**
     * All three streams and the dialog stream use the fragment's lifecycleScope, but
     * flowWithLifecycle ties them to the view lifecycle. Events are therefore handled only while
     * the view is at least STARTED, and each collection ends when that view lifecycle is
     * destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(progressDialog)
        observeMainViewState()
        observeDialogViewState()
        val viewEvents = viewModel.navigationEvents()
        lifecycleScope.launch {
            viewEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                onViewEvent(it)
            }
        }
        val bookmarkEvents = viewModel.bookmarkEvents()
        lifecycleScope.launch {
            bookmarkEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                onBookmarkEvent(it)
            }
        }
    }

    /**
     * The progress dialog is dismissed before any event is routed, so a navigation never leaves it
     * showing. DismissProgressDialog needs nothing beyond that and stops here.
     */
    private fun onViewEvent(viewEvent: RecipeViewEvent2) {
        progressDialog.dismissDialog()
        if (viewEvent == RecipeViewEvent2.DismissProgressDialog) {
            dismissLoadingDialog()
            return
        }
        handleEvent(viewEvent)
    }

    /**
     * RecipeViewEvent2 values that are also RecipeViewEvent go to onReportEvent. The media viewer
     * receives the attachments as an array plus the starting position.
     */
    private fun handleEvent(viewEvent: RecipeViewEvent2) {
        when (viewEvent) {
            is RecipeViewEvent2.NavigateToUserProfile ->
                navigateToUserProfile(viewEvent.userId, viewEvent.findMethod)
            is RecipeViewEvent2.NavigateToRecipeEditor -> navigateToEditRecipe(viewEvent.recipe)
            RecipeViewEvent2.NavigateToHallOfFameScreen -> navigateToHallOfFame()
            is RecipeViewEvent2.NavigateToPayWall -> navigateToPaywall(viewEvent)
            RecipeViewEvent2.CloseScreen -> navigateUp()
            is RecipeViewEvent2.NavigateToMediaViewer -> findNavController().navigate(
                NavGraphDirections.actionMediaViewer(viewEvent.attachments.toTypedArray(), viewEvent.position)
            )
            is RecipeViewEvent2.NavigateToSharesheet -> shareHelper.share(
                ShareSNSType.Recipe(viewEvent.recipeId),
                viewEvent.loggingContext
            )
            is RecipeViewEvent2.CopyRecipeTextToClipboard -> copyRecipeTextToClipboard(viewEvent.text)
            is RecipeViewEvent -> onReportEvent(viewEvent)
            is RecipeViewEvent2.NavigateToObvoZo -> {
                val directions = NavGraphDirections.actionObvoZo(
                    ObvoZoBundle(
                        ObvoZoBundle.Mode.AddToBookmarkFolder(viewEvent.recipeId, viewEvent.isBookmarked)
                    )
                )
                findNavController().navigate(directions)
            }
            // The remaining events need no handling on this screen.
            else -> Unit
        }
    }

    /**
     * Only LaunchReportDialog is acted on; the report destination gets the content type and the
     * raw recipe id.
     */
    private fun onReportEvent(event: RecipeViewEvent) {
        when (event) {
            is RecipeViewEvent.LaunchReportDialog -> {
                val navController = findNavController()
                val recipeId = event.recipeId.value
                navController.navigate(NavGraphDirections.actionReportContent(event.contentType, recipeId))
            }
        }
    }

    private fun navigateToHallOfFame() {
        findNavController().navigate(MainNavDirections.actionToHallOfFame())
    }

    /**
     * The find method is fixed to RECIPE, while via, subscription source and content come from the
     * event.
     */
    private fun navigateToPaywall(viewEvent: RecipeViewEvent2.NavigateToPayWall) {
        val navController = findNavController()
        val via = viewEvent.via
        val paywallContent = viewEvent.paywallContent
        navController.navigate(
            directionsProvider.openPaywall(
                LegacyFindMethod.RECIPE,
                via,
                viewEvent.subscriptionSource,
                content = paywallContent
            )
        )
    }

    /**
     * The editor receives only the raw recipe id, not the Recipe object from the event.
     */
    private fun navigateToEditRecipe(recipe: Recipe) {
        findNavController().navigate(
            NavGraphDirections.actionEditRecipe(EditRecipeBundle(recipeId = recipe.id.value))
        )
    }

    private fun navigateToUserProfile(userId: UserId, findMethod: LegacyFindMethod) {
        val bundle = UserProfileComposeBundle(userId, LoggingContext(findMethod))
        findNavController().navigate(NavGraphDirections.actionUserProfile(bundle))
    }

    /**
     * Does nothing if the fragment is detached or the clipboard service is unavailable. A null
     * text is still placed on the clipboard as the clip's content.
     */
    private fun copyRecipeTextToClipboard(recipeText: String?) {
        context?.let {
            val clipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val data = ClipData.newPlainText("recipe text", recipeText)
            clipboard?.setPrimaryClip(data)
        }
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun dismissLoadingDialog() {
        progressDialog.dismissDialog()
    }

    /**
     * Maps one-off dialog states to UI. A loading Show may be queued by the observer instead of
     * shown at once, and Error both hides the progress dialog and toasts the message.
     */
    private fun observeDialogViewState() {
        val dialogStates = viewModel.singleViewEvents()
        lifecycleScope.launch {
            dialogStates.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { state ->
                when (state) {
                    is RecipeViewDialogState.UnableToLoadRecipeDialog -> showMessageDialog(state.message)
                    is RecipeViewDialogState.ShowRecipeDeletionConfirmationDialog ->
                        showCooknsapConfirmDialog(state.hasValrilia)
                    is RecipeViewDialogState.LoadingDialogState.Show ->
                        progressDialog.showOrQueue(requireContext(), state.progressMessageResource)
                    RecipeViewDialogState.LoadingDialogState.Hidden -> progressDialog.dismissDialog()
                    is RecipeViewDialogState.LoadingDialogState.Error -> {
                        progressDialog.dismissDialog()
                        requireContext().showToast(state.errorMessage)
                    }
                    is RecipeViewDialogState.ShowRecipeRestoreEditsDialog -> showRestoreEditsDialog(state.recipeTitle)
                }
            }
        }
    }

    /**
     * Loading and Error render nothing new, but every emission, whatever its type, re-evaluates
     * the status bar against the image state.
     */
    private fun observeMainViewState() {
        val mainStates = viewModel.recipeViewState()
        lifecycleScope.launch {
            mainStates.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { result ->
                when (result) {
                    is Result.Loading -> Unit
                    is Result.Success -> renderSuccessState(result.data)
                    is Result.Error -> Unit
                }
                updateStatusBar()
            }
        }
    }

    /**
     * Each Success replaces the Compose content. Inside it, remember keeps the mention handler and
     * link styles for the life of that composition. The text, ingredient and step linkifiers are
     * rebuilt only when isRecipeIdEnabled changes.
     */
    private fun renderSuccessState(state: RecipeViewViewState) {
        progressDialog.dismissDialog()
        binding.composeView.setContent {
            val context = LocalContext.current
            val lifecycleOwner = LocalLifecycleOwner.current
            // Read from the fragment's context at composition time; it is passed to the handlers
            // alongside the theme's primary color.
            val linkColor = requireContext().colorFromAttr(R.attr.mentionColor)
            val color = AppTheme.colors.primary

            val mentionifier = remember {
                get<MentionLinkHandler>(named("mentionify")) {
                    parametersOf(context, findNavController(), color, linkColor)
                }
            }
            val linkStyles = remember {
                get<LinkStyles> { parametersOf(context) }
            }
            // With recipe ids enabled, the handler variant also takes the mention link color;
            // without it, only context, nav controller and primary color.
            val linkifier = remember(state.isRecipeIdEnabled) {
                if (state.isRecipeIdEnabled) {
                    get<TextLinkHandler>(named("linkify_torvera_with_recipe_id")) {
                        parametersOf(context, findNavController(), color, linkColor)
                    }
                } else {
                    get<TextLinkHandler>(named("linkify_torvera")) {
                        parametersOf(requireContext(), findNavController(), color)
                    }
                }
            }
            // Both variants get the primary and secondary link styles; the recipe-id variant
            // additionally gets the link color.
            val ingredientsLinkifier = remember(state.isRecipeIdEnabled) {
                if (state.isRecipeIdEnabled) {
                    get<TextLinkHandler>(named("linkify_recipe_ingredients_with_recipe_id")) {
                        parametersOf(
                            context, findNavController(), color, linkColor,
                            linkStyles.primary, linkStyles.secondary
                        )
                    }
                } else {
                    get<TextLinkHandler>(named("linkify_recipe_ingredients")) {
                        parametersOf(context, findNavController(), color, linkStyles.primary, linkStyles.secondary)
                    }
                }
            }
            val stepsLinkifier = remember(state.isRecipeIdEnabled) {
                if (state.isRecipeIdEnabled) {
                    get<TextLinkHandler>(named("linkify_recipe_steps_with_recipe_id")) {
                        parametersOf(
                            context, findNavController(), color, linkColor,
                            linkStyles.primary, linkStyles.secondary
                        )
                    }
                } else {
                    get<TextLinkHandler>(named("linkify_recipe_steps")) {
                        parametersOf(context, findNavController(), color, linkStyles.primary, linkStyles.secondary)
                    }
                }
            }

            // The collector runs in the effect's scope, so leaving the composition stops it; it
            // pauses below STARTED, the flowWithLifecycle default.
            LaunchedEffect(Unit) {
                val linkEvents = viewModel.talviLiaEvents()
                linkEvents.flowWithLifecycle(lifecycleOwner.lifecycle).collect(NavigationActionCollector(this@PrivateRecipeViewFragment))
            }

            MiseTheme {
                PrivateRecipeViewAdaptiveScreen(
                    state,
                    viewModel,
                    linkifier,
                    ingredientsLinkifier,
                    stepsLinkifier,
                    mentionifier,
                    isRecipeAdviceEnabled(),
                    state.isPartialRecipe
                )
            }
        }

        // Runs after setContent returns, so prefetching starts right away rather than from inside
        // composition.
        loadStepMedia(state.steps)
    }

    /**
     * Read on every composition, so a toggle change takes effect on the next recomposition or
     * Success state.
     */
    private fun isRecipeAdviceEnabled(): Boolean = featureToggles.isToggleEnabled(FeatureToggle.RECIPE_ADVICE)

    /**
     * Enqueues a Coil request with no target for each visible attachment of every step, which only
     * warms the image loader's caches. Example: 3 steps with 2 visible attachments each enqueue 6
     * requests. Nothing happens if the fragment is detached.
     */
    private fun loadStepMedia(steps: List<Step>) {
        context?.let {
            steps.forEach { step ->
                step.visibleMediaAttachments.forEach { mediaAttachment ->
                    it.imageLoader.enqueue(ImageRequest.Builder(it).data(mediaAttachment).build())
                }
            }
        }
    }

    /**
     * Called from every onStart. It returns quietly when there is no context or the platform
     * helper yields no stream. Each screenshot is reported to the view model as ScreenshotTaken.
     */
    private fun subscribeToUserScreenshots() {
        val context = context ?: return
        val screenshots = context.observeUserScreenshots() ?: return

        screenshotsJob?.cancel()
        screenshotsJob = lifecycleScope.launch {
            screenshots.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                viewModel.onViewEvent(RecipeViewEvent3.ScreenshotTaken)
            }
        }
    }

    /**
     * The flag picks the wording pair, for example the "_empty" title and message when there are
     * no valrilia entries. Only the positive button sends DeleteClicked; cancel and any dismissal
     * just hide the loading dialog.
     */
    private fun showCooknsapConfirmDialog(hasCooknsaps: Boolean) {
        val title = if (hasCooknsaps) R.string.valrilia_dialog_title else R.string.valrilia_dialog_title_empty
        val message = if (hasCooknsaps) R.string.valrilia_dialog_message else R.string.valrilia_dialog_message_empty
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(R.string.cancel) { _, _ -> dismissLoadingDialog() }
            .setPositiveButton(R.string.delete) { _, _ ->
                viewModel.onViewEvent(RecipeViewEvent3.DeleteClicked)
            }
            .setOnDismissListener { dismissLoadingDialog() }
            .show()
    }

    /**
     * Not cancelable, so the user must choose: OK confirms and cancel leaves the screen. In this
     * file it is only called without a listener.
     */
    private fun showMessageDialog(
        messageDialogModel: Text,
        onPositiveListener: (() -> Unit)? = null
    ) {
        val builder = MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.message)
        builder.setDialogMessage(messageDialogModel)
            .setPositiveButton(R.string.ok) { _, _ -> onMessageDialogConfirmed(onPositiveListener) }
            .setNegativeButton(R.string.cancel) { _, _ -> onMessageDialogCancelled() }
            .setCancelable(false)
            .show()
    }

    private fun onMessageDialogCancelled() {
        navigateUp()
    }

    /**
     * With no listener, confirming asks the view model to retry the load; otherwise only the
     * listener runs.
     */
    private fun onMessageDialogConfirmed(onPositiveClick: (() -> Unit)?) {
        if (onPositiveClick == null) {
            viewModel.onViewEvent(RecipeViewEvent3.RetryClicked)
            return
        }
        onPositiveClick.invoke()
    }

    /**
     * The view model's restore-edits dialog: discarding reloads the recipe, continuing opens the
     * editor.
     */
    private fun showRestoreEditsDialog(recipeTitle: String) {
        // A blank title such as "   " is shown as the untitled string inside the formatted
        // message.
        val pageTitle = if (recipeTitle.isBlank()) getString(R.string.untitled) else recipeTitle

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.recipe_title_dialog_title)
            .setMessage(getString(R.string.recipe_title_dialog_message, pageTitle))
            .setNegativeButton(R.string.recipe_title_dialog_negative) { _, _ -> onRestoreEditsDiscarded() }
            .setPositiveButton(R.string.recipe_title_dialog_positive) { _, _ -> onRestoreEditsContinued() }
            .show()
    }

    /**
     * Choosing discard asks the view model to refresh the recipe; it does not navigate here.
     */
    private fun onRestoreEditsDiscarded() {
        viewModel.onViewEvent(RecipeViewEvent3.RecipeRefreshRequested)
    }

    /**
     * Choosing continue asks the view model to open the editor; the actual navigation comes back
     * as a NavigateToRecipeEditor event.
     */
    private fun onRestoreEditsContinued() {
        viewModel.onViewEvent(RecipeViewEvent3.OpenEditorRequested)
    }

    private fun onBookmarkEvent(event: NavigationEvent) {
        // Other bookmark events are ignored. The destination matches NavigateToObvoZo in
        // handleEvent.
        if (event is NavigationEvent.NavigateToAddRecipeToFolderScreen) {
            // Passes the recipe id and current bookmark flag so the folder screen opens in
            // add-to-folder mode.
            val directions = NavGraphDirections.actionObvoZo(
                ObvoZoBundle(
                    ObvoZoBundle.Mode.AddToBookmarkFolder(event.recipeId, event.isBookmarked)
                )
            )
            findNavController().navigate(directions)
        }
    }
}
