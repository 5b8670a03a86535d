/*
 * Shows one recipe in Compose and turns the view model's state and event streams into screen
 * content, navigation, toasts and dialogs. The two view models are built lazily from the
 * navigation arguments, and the recipe visit is recorded in onCreate before any view exists. Once
 * the view is created, three event flows are collected only while the view lifecycle is at least
 * STARTED: navigation events, bookmark events and dialog states. The loading-dialog observer is
 * shared by all these paths, and any of them may dismiss it. Link handlers for the content come
 * from Koin, chosen by the recipe's recipe-id flag.
 */
package com.torvera.android.recipe.view.simple

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.recipe.navigation.NavigationEvent
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Result
import com.torvera.android.entity.Text
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.recipe.view.RecipeViewDialogState
import com.torvera.android.recipe.view.RecipeViewEvent2
import com.torvera.android.recipe.view.RecipeViewEvent3
import com.torvera.android.recipe.view.RecipeViewViewModel
import com.torvera.mobile.kmp.type.FindMethod
import app.mise.compose.MiseTheme
import app.mise.compose.createComposeView
import app.ui.extensions.getColorCompat
import app.ui.extensions.resolveText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.extensions.showToast
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import app.ui.helpers.LoadingDialogObserver
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler
import app.navigation.actions.NavigationActions
import navigation.NavGraphDirections
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import linkstyles.LinkStyles
import app.recipe.visit.RecipeVisitViewModel
import com.sellevik.android.recipe.search.restoftheworld.R
import recipe.simple.SimpleRecipeViewContent
import recipe.simple.SimpleRecipeViewFragmentArgs

class SimpleRecipeViewFragment : Fragment() {

    private val args: SimpleRecipeViewFragmentArgs by navArgs()
    /**
     * The view model is created on first access from the navigation arguments, so it must not be
     * touched before the fragment has its arguments bundle.
     */
    private val simpleRecipeViewModel by viewModel<RecipeViewViewModel> {
        parametersOf(
            RecipeViewViewModel.RecipeViewArgs(
                args.recipeId,
                false,
                RecipeViewViewModel.DeepLinkContext(false, "", null),
                args.legacyFindMethod,
                args.findMethod,
                null,
                null
            )
        )
    }
    /**
     * One observer instance lives as long as the fragment, but onViewCreated attaches it to each
     * new view lifecycle, so it follows the view rather than the fragment.
     */
    private val clipboardHelper = LoadingDialogObserver()
    private val recipeDetailsViewModel by viewModel<RecipeVisitViewModel> {
        parametersOf(args.recipeId, args.legacyFindMethod)
    }
    /**
     * Resolved from Koin on first use, which is the first Success composition calling
     * isRecipeAdviceEnabled.
     */
    private val featureToggles: FeatureToggleStore by lazy { get<FeatureToggleStore>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createComposeView {
            composeContent()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before the flows below start, so a Show state arriving early reaches an
        // observer already tied to this view.
        viewLifecycleOwner.lifecycle.addObserver(clipboardHelper)
        // flowWithLifecycle pauses collection below STARTED and restarts it when the view is
        // started again, so events are only handled while the view is visible.
        simpleRecipeViewModel.navigationEvents().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { onViewEvent(it) }
            .launchIn(lifecycleScope)
        simpleRecipeViewModel.bookmarkEvents().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { onBookmarkEvent(it) }
            .launchIn(lifecycleScope)
        observeDialogViewState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, so it fires once per fragment instance, including an instance
        // recreated after a configuration change.
        recipeDetailsViewModel.visit()
    }

    @Composable
    private fun composeContent() {
        // Each new Result emitted by the state flow recomposes this function and picks one of the
        // three branches below.
        val result = simpleRecipeViewModel.recipeViewState().collectAsStateWithLifecycle().value
        when (result) {
            is Result.Success -> {
                val context = LocalContext.current
                // The highlight colour is read from resources again on every recomposition of the
                // Success branch.
                val highlightColor = requireContext().getColorCompat(R.color.feed_mention)
                val linkColor = MiseTheme.colors.linkText
                // With no keys, the mention handler is created on the first Success composition
                // and reused while this branch stays composed, so later colour changes do not
                // rebuild it.
                val mentionLinkHandler = remember {
                    get<MentionLinkHandler>(named("mentionify")) {
                        parametersOf(context, findNavController(), linkColor, highlightColor)
                    }
                }
                val recipeLinkStyle = remember {
                    get<LinkStyles> { parametersOf(context) }
                }
                // The link handlers are rebuilt whenever the recipe id linking flag changes.
                val linkHandler = remember(result.data.isRecipeIdEnabled) {
                    // When the flag is true, the recipe-id qualifier is used and also receives
                    // highlightColor (four parameters). When it is false, the plain qualifier gets
                    // only context, nav controller and link colour.
                    if (result.data.isRecipeIdEnabled) {
                        get<TextLinkHandler>(named("linkify_torvera_with_recipe_id")) {
                            parametersOf(context, findNavController(), linkColor, highlightColor)
                        }
                    } else {
                        get<TextLinkHandler>(named("linkify_torvera")) {
                            parametersOf(requireContext(), findNavController(), linkColor)
                        }
                    }
                }
                // Like the text handler, but both variants also take the primary and secondary
                // styles from recipeLinkStyle, giving six parameters with the flag on and five
                // with it off.
                val ingredientsLinkHandler = remember(result.data.isRecipeIdEnabled) {
                    if (result.data.isRecipeIdEnabled) {
                        get<TextLinkHandler>(named("linkify_recipe_ingredients_with_recipe_id")) {
                            parametersOf(
                                context,
                                findNavController(),
                                linkColor,
                                highlightColor,
                                recipeLinkStyle.primary,
                                recipeLinkStyle.secondary
                            )
                        }
                    } else {
                        get<TextLinkHandler>(named("linkify_recipe_ingredients")) {
                            parametersOf(
                                context,
                                findNavController(),
                                linkColor,
                                recipeLinkStyle.primary,
                                recipeLinkStyle.secondary
                            )
                        }
                    }
                }
                // Steps use the same keyed selection and parameter order as ingredients, only
                // under the steps qualifiers.
                val stepsLinkHandler = remember(result.data.isRecipeIdEnabled) {
                    if (result.data.isRecipeIdEnabled) {
                        get<TextLinkHandler>(named("linkify_recipe_steps_with_recipe_id")) {
                            parametersOf(
                                context,
                                findNavController(),
                                linkColor,
                                highlightColor,
                                recipeLinkStyle.primary,
                                recipeLinkStyle.secondary
                            )
                        }
                    } else {
                        get<TextLinkHandler>(named("linkify_recipe_steps")) {
                            parametersOf(
                                context,
                                findNavController(),
                                linkColor,
                                recipeLinkStyle.primary,
                                recipeLinkStyle.secondary
                            )
                        }
                    }
                }
                // The toggle is read at each recomposition, so a changed RECIPE_ADVICE value takes
                // effect on the next state emission.
                SimpleRecipeViewContent(
                    result.data,
                    simpleRecipeViewModel,
                    linkHandler,
                    ingredientsLinkHandler,
                    stepsLinkHandler,
                    mentionLinkHandler,
                    isRecipeAdviceEnabled(),
                    Modifier.fillMaxSize(),
                )
            }
            is Result.Error -> clipboardHelper.dismissDialog()
            // Loading composes an empty full-size box, so nothing is drawn until Success arrives.
            Result.Loading -> Box(Modifier.fillMaxSize())
        }
    }

    private fun onViewEvent(event: RecipeViewEvent2) {
        // Every navigation event first dismisses the loading dialog, whatever its type.
        // DismissProgressDialog therefore dismisses twice, and unhandled events still close the
        // dialog.
        clipboardHelper.dismissDialog()
        when (event) {
            RecipeViewEvent2.DismissProgressDialog -> dismissHelper()
            RecipeViewEvent2.CloseScreen -> navigateBack()
            is RecipeViewEvent2.NavigateToMediaViewer -> {
                // The attachment list is converted to an array because the media viewer action
                // takes an array argument, along with the starting position.
                findNavController().navigate(
                    NavGraphDirections.actionMediaViewer(event.attachments.toTypedArray(), event.position)
                )
            }
            else -> Unit
        }
    }

    private fun observeDialogViewState() {
        // Dialog states go through the same STARTED-gated collection as the other flows. The
        // restore-edits and deletion-confirmation states do nothing on this screen.
        simpleRecipeViewModel.singleViewEvents().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach { state ->
            when (state) {
                RecipeViewDialogState.LoadingDialogState.Hidden -> dismissHelper()
                is RecipeViewDialogState.LoadingDialogState.Error -> {
                    // The loading dialog is dismissed first so the error toast does not show on
                    // top of a lingering progress dialog.
                    dismissHelper()
                    requireContext().showToast(state.errorMessage)
                }
                is RecipeViewDialogState.LoadingDialogState.Show -> clipboardHelper.showOrQueue(requireContext(), state.progressMessageResource)
                is RecipeViewDialogState.UnableToLoadRecipeDialog -> showConfirmDialog(state.message)
                is RecipeViewDialogState.ShowRecipeRestoreEditsDialog -> Unit
                is RecipeViewDialogState.ShowRecipeDeletionConfirmationDialog -> Unit
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * The dialog cannot be dismissed by back or outside touches, so the user must choose: OK
     * retries or runs action, Cancel leaves the screen.
     */
    private fun showConfirmDialog(message: Text, action: (() -> Unit)? = null) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.confirm_title)
            .setMessage(requireContext().resolveText(message))
            .setPositiveButton(R.string.ok) { dialog: DialogInterface, which: Int ->
                onConfirmClick(action, dialog, which)
            }
            .setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int ->
                onCancelClick(dialog, which)
            }
            .setCancelable(false)
            .show()
    }

    private fun onConfirmClick(action: (() -> Unit)?, dialog: DialogInterface, which: Int) {
        // action?.invoke() returns Unit when action is set and null when it is not. So retry is
        // sent only when no action was given, for example from UnableToLoadRecipeDialog.
        action?.invoke() ?: simpleRecipeViewModel.onViewEvent(RecipeViewEvent3.RetryClicked)
    }

    private fun onCancelClick(dialog: DialogInterface, which: Int) {
        // Cancel on the load-failure dialog closes this screen, because the recipe could not be
        // shown.
        navigateBack()
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun dismissHelper() {
        clipboardHelper.dismissDialog()
    }

    /**
     * Only the add-to-folder event is handled; any other NavigationEvent from the bookmark flow is
     * ignored.
     */
    private fun onBookmarkEvent(event: NavigationEvent) {
        if (event is NavigationEvent.NavigateToAddRecipeToFolderScreen) {
            // The folder screen is opened in add-to-bookmark mode, carrying the recipe id and its
            // current bookmark flag.
            val mode = ObvoZoBundle.Mode.AddToBookmarkFolder(event.recipeId, event.isBookmarked)
            findNavController().navigate(NavigationActions.toObvoZo(ObvoZoBundle(mode)))
        }
    }

    private fun isRecipeAdviceEnabled(): Boolean = featureToggles.isToggleEnabled(FeatureToggle.RECIPE_ADVICE)

    companion object {

        fun newInstance(recipeId: String): SimpleRecipeViewFragment {
            val fragment = SimpleRecipeViewFragment()
            // navArgs() reads fragment.arguments, so this bundle is what args later returns. For
            // example, newInstance("42") gives recipeId "42" with both find methods set to RECIPE.
            fragment.arguments = SimpleRecipeViewFragmentArgs(
                recipeId = recipeId,
                findMethod = FindMethod.RECIPE,
                legacyFindMethod = LegacyFindMethod.RECIPE
            ).toBundle()

            return fragment
        }
    }
}
