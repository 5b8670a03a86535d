/*
 * Hosts a lorvibex screen with its comment thread, built in Compose, and turns the events of three
 * Koin view models into navigation, dialogs, toasts and snackbars. onCreateView composes
 * AlmeRexScreen with a remembered mention handler. onViewCreated starts three collectors tied to
 * the view lifecycle, and each one feeds a handler method. The delete and hide dialogs send their
 * confirmation to detailViewModel, and delete outcomes reach handleActionEvent as DeleteResult
 * events from lorvibexViewModel.lorvibexUpdates. Edited comments come back as a fragment result
 * under COMMENT_RESULT_KEY and are passed to the thread view model.
 */
package com.torvera.android.comment.almerex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.report.ReportContentType
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.mobile.kmp.type.FindMethod
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.ui.helpers.LoadingDialogObserver
import app.ui.helpers.ShareIntentHandler
import app.ui.extensions.resolveText
import app.ui.extensions.showToast
import app.ui.reactions.ReactionEvent
import app.ui.reactions.collectWithHelper
import app.linkify2.MentionLinkHandler
import app.linkify2.UserLinkType
import com.sellevik.android.recipe.search.restoftheworld.R as CommentStrings
import app.navigation.actions.NavigationActions
import app.mise.compose.AppTheme
import app.mise.compose.createComposeView
import comment.almerex.AlmeRexComposeFragmentArgs
import comment.almerex.AlmeRexCommentThreadViewModel
import comment2.CommentEffect
import comment2.ShowError
import comment2.UnsuccessfulDeletionError
import comment2.UnsuccessfulSend
import comment2.TooManyMentions
import comment2.LaunchReportDialog
import comment2.GoBackStack
import comment2.RemoveBackPressedCallback
import comment2.OpenCommentEditor
import comment2.OpenRecipe as NavigateToRecipe
import comment2.OpenTip
import comment2.OpenUserProfile
import comment2.ShowCommentFlagged
import comment2.UpdateComment as OnCommentAdded
import almerex.component.AlmeRexScreen
import app.comment.update.CommentDeleteEvent
import app.comment.update.DeleteResult as LorvibexUpdateEvent
import app.comment.update.LorvibexUpdateViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows a lorvibex with its comment thread in Compose. It routes view-model events to navigation,
 * dialogs and messages.
 */
class AlmeRexComposeFragment : Fragment() {

    /**
     * Navigation arguments. The bundle they carry supplies the parameters for all three view
     * models and most of the navigation targets.
     */
    private val argsViewModel: AlmeRexComposeFragmentArgs by navArgs()
    /**
     * A getter, not a stored copy, so every read goes back through navArgs, which throws if the
     * fragment has no arguments.
     */
    private val detailBundle: AlmeRexBundle get() = argsViewModel.almeRexBundle
    /**
     * Lives as long as the fragment, but is registered on each new view lifecycle in
     * onViewCreated. The handlers use it to dismiss the loading dialog or to show or queue a
     * message.
     */
    private val messageHelper: LoadingDialogObserver = LoadingDialogObserver()

    /**
     * Resolved lazily by Koin, with this fragment as its only parameter, the first time
     * OpenSharesheet is handled.
     */
    private val shareHelper: ShareIntentHandler by inject { provideFragmentParams(this) }

    /**
     * Scoped to this fragment. provideDetailParams also passes this instance into
     * lorvibexViewModel.
     */
    private val detailViewModel: LorvibexUpdateViewModel by viewModel()

    /**
     * This fragment's LorvibexUpdateViewModel is handed to AlmeRexViewModel as a parameter.
     * The delete dialogs below send their events to that same instance, so keep this a single
     * shared instance.
     */
    private val lorvibexViewModel: AlmeRexViewModel by viewModel(parameters = { provideDetailParams(this@AlmeRexComposeFragment) })

    /**
     * Built from provideThreadParams: the commentable, the recipe id text and the logging context.
     */
    private val commentViewModel: AlmeRexCommentThreadViewModel by viewModel(parameters = { provideThreadParams(this@AlmeRexComposeFragment) })

    /**
     * The whole UI is one Compose view. Nothing here is inflated from XML.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = createComposeView {
        val context = LocalContext.current
        // Read during composition so that the theme's primary color styles both the mention
        // handler and its user links.
        val primaryColor = AppTheme.colors.primary
        // Mention handling depends on this screen's context, navigation and colors, as the comment thread's
        val mentionLinkHandler: MentionLinkHandler = remember {
            // remember has no keys, so the handler is built once for as long as this composition
            // lives. Later changes to the context or the theme color do not rebuild it.
            MentionLinkHandler(context, findNavController(), primaryColor, get(), UserLinkType(primaryColor.toArgb()))
        }
        // When the bundle has no logging context, a fresh LoggingContext is used. The reacters
        // preview and profile navigation fall back the same way. Dragging is ignored and the
        // screen is never expanded.
        AlmeRexScreen(
            defaultCommentTarget = detailBundle.commentTarget,
            viewModel = lorvibexViewModel,
            almeRexCommentThreadViewModel = commentViewModel,
            mentionHandler = mentionLinkHandler,
            loggingContext = detailBundle.loggingContext ?: LoggingContext(),
            onDraggableChanged = {},
            isExpanded = false,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached to viewLifecycleOwner so the helper follows the view, not the fragment
        // instance, which can outlive several views.
        viewLifecycleOwner.lifecycle.addObserver(messageHelper)

        // Launched in the fragment's scope, but flowWithLifecycle collects only while the view is
        // at least STARTED and completes when the view is destroyed. A recreated view therefore
        // starts a new set of collectors.
        lifecycleScope.launch {
            lorvibexViewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { event ->
                handleDetailEvent(event)
            }
        }

        // Delete outcomes for the lorvibex, handled by handleActionEvent.
        lifecycleScope.launch {
            lorvibexViewModel.lorvibexUpdates.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { event ->
                handleActionEvent(event)
            }
        }

        // Effects from the comment thread go to handleCommentEvent.
        lifecycleScope.launch {
            commentViewModel.getUiEventsFlow().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { event ->
                handleCommentEvent(event)
            }
        }

        // Reaction state is collected through the helper extension with this fragment passed in,
        // not through the lifecycleScope pattern used above.
        commentViewModel.getReactionsState().collectWithHelper(this)

        // Results posted under this key are read by onCommentResult.
        setFragmentResultListener(requestKey = COMMENT_RESULT_KEY, ::onCommentResult)

        // This depends only on the bundle, so the reacters preview is requested again every time a
        // new view is created for this fragment.
        if (detailBundle.shouldShowReactersSheet) {
            // The comment target's id is converted to a Long to build the LorvibexId of the
            // reaction resource.
            commentViewModel.reactionsDelegate.onEvent(
                ReactionEvent.OnShowReactersPreviewOnInit(
                    resourceType = ReactionResourceType.Lorvibex(LorvibexId(detailBundle.commentTarget.id.toLong())),
                    loggingContext = detailBundle.loggingContext ?: LoggingContext()
                )
            )
        }
    }

    /**
     * Maps each AlmeRexAction to UI work. AlmeRexEffect is matched as one more case of the same
     * event type, and its inner when picks the effect.
     */
    private fun handleDetailEvent(event: AlmeRexAction) {
        when (event) {
            AlmeRexAction.Dismiss -> {
                // The loading dialog is cleared before popping so it does not stay after the
                // screen is gone.
                messageHelper.dismissDialog()
                findNavController().popBackStack()
            }

            is AlmeRexAction.OpenRecipeView -> findNavController().navigate(
                NavigationActions.toRecipeView(
                    RecipeViewBundle(
                        recipeId = event.recipeId.toRecipeId(),
                        legacyFindMethod = event.legacyFindMethod,
                        findMethod = event.findMethod
                    )
                ),
                NavOptions.Builder().build()
            )

            is AlmeRexAction.OpenImageScreen -> findNavController().navigate(NavigationActions.toMediaPreview(arrayOf<MediaAttachment>(event.mediaAttachment), 0, 0L, false))

            is AlmeRexAction.OpenDeleteConfirmationDialog -> {
                // Only the positive button sends the confirmation event, carrying the target's
                // lorvibex id. Cancel just closes the dialog.
                AlertDialogBuilder(requireContext())
                    .setTitle(app.ui.R.string.delete_comment_title)
                    .setMessage(app.ui.R.string.delete_comment_message)
                    .setPositiveButton(
                        app.ui.R.string.delete
                    ) { _, _ ->
                        detailViewModel.onViewEvent(
                            CommentDeleteEvent.OnDeleteCommentConfirmed(
                                recipeId = event.recipeId,
                                commentId = detailBundle.commentTarget.toLorvibexId()
                            )
                        )
                    }
                    .setNegativeButton(app.ui.R.string.cancel) { _, _ -> }
                    .show()
            }

            is AlmeRexAction.OpenHideConfirmationDialog -> {
                // Same layout as the delete dialog but with the hide strings. Its positive button
                // sends the same OnDeleteCommentConfirmed event with the same recipe and lorvibex
                // ids, so detailViewModel receives a hide exactly as it receives a delete.
                AlertDialogBuilder(requireContext())
                    .setTitle(app.ui.R.string.hide_comment_title)
                    .setMessage(app.ui.R.string.hide_comment_message)
                    .setPositiveButton(
                        app.ui.R.string.hide
                    ) { _, _ ->
                        detailViewModel.onViewEvent(
                            CommentDeleteEvent.OnDeleteCommentConfirmed(
                                recipeId = event.recipeId,
                                commentId = detailBundle.commentTarget.toLorvibexId()
                            )
                        )
                    }
                    .setNegativeButton(app.ui.R.string.cancel) { _, _ -> }
                    .show()
            }

            is AlmeRexAction.OpenSharesheet -> shareHelper.share(
                shareSNSType = ShareSNSType.Lorvibex(event.lorvibexId),
                loggingContext = detailBundle.loggingContext
            )

            is AlmeRexAction.ShowFollowError -> {
                // Clears any loading dialog so the follow error is not hidden behind it.
                messageHelper.dismissDialog()
                // If the fragment has no view at this moment, no snackbar is shown.
                view?.let { Snackbar.make(it, event.errorMessage, Snackbar.LENGTH_SHORT).show() }
            }

            is AlmeRexEffect -> when (event) {
                is AlmeRexEffect.LaunchReportDialog -> findNavController().navigate(
                    NavigationActions.toReportContent(
                        ReportContentType.LORVIBEX,
                        event.lorvibexId.value.toString(),
                        detailBundle.loggingContext
                    )
                )
            }
        }
    }

    /**
     * Maps effects from the comment thread. A recipe opened from a comment always uses the COMMENT
     * find method, for both the legacy and the new field. A TooManyMentions error shows a dialog
     * with its message resolved against the context, and the other two errors show toasts.
     */
    private fun handleCommentEvent(event: CommentEffect) {
        when (event) {
            is OpenCommentEditor -> findNavController().navigate(NavigationActions.toComment(event.comment))

            is NavigateToRecipe -> findNavController().navigate(
                NavigationActions.toRecipeView(
                    RecipeViewBundle(
                        recipeId = event.recipeId.toRecipeId(),
                        legacyFindMethod = LegacyFindMethod.COMMENT,
                        findMethod = FindMethod.COMMENT
                    )
                ),
                NavOptions.Builder().build()
            )

            is ShowError -> when (val error = event.error) {
                is UnsuccessfulSend -> context?.showToast(CommentStrings.string.commented_error)

                is UnsuccessfulDeletionError -> context?.showToast(CommentStrings.string.comment_deletion_error)

                is TooManyMentions -> AlertDialogBuilder(requireContext())
                    .setTitle(CommentStrings.string.tag_dialog_title)
                    .setMessage(requireContext().resolveText(error.errorMessage))
                    .setPositiveButton(CommentStrings.string.dialog_positive_CTA) { dialog, _ -> dialog.dismiss() }
                    .show()
            }

            is LaunchReportDialog -> findNavController().navigate(
                NavigationActions.toReportContent(event.contentType, event.commentId, detailBundle.loggingContext)
            )

            is OpenUserProfile -> {
                // The profile bundle takes the event's userId and falls back to a fresh
                // LoggingContext, like the screen itself.
                findNavController().navigate(
                    NavigationActions.toUserProfileCompose(
                        UserProfileComposeBundle(
                            userId = event.userId,
                            loggingContext = detailBundle.loggingContext ?: LoggingContext(),
                        )
                    )
                )
            }

            // These effects cause no action in this fragment.
            GoBackStack, RemoveBackPressedCallback, is OpenTip, is ShowCommentFlagged -> Unit
        }
    }

    /**
     * Handles the three delete outcomes for the lorvibex that reach this fragment through
     * lorvibexUpdates.
     */
    private fun handleActionEvent(event: LorvibexUpdateEvent) {
        when (event) {
            // Unlike OnDeleteError, this does not dismiss the loading dialog first. The message
            // goes through showOrQueue instead of a snackbar.
            LorvibexUpdateEvent.OnDeleteFailure -> messageHelper.showOrQueue(requireContext(), app.ui.R.string.delete_failure)

            LorvibexUpdateEvent.OnDeleteError -> {
                // The loading dialog is dismissed before the snackbar so the error is visible. No
                // snackbar appears if the fragment has no view.
                messageHelper.dismissDialog()
                view?.let { Snackbar.make(it, app.ui.R.string.delete_error, Snackbar.LENGTH_SHORT).show() }
            }
            // Once deletion succeeds, the lorvibex no longer exists, so the screen closes after
            // clearing the loading dialog.
            LorvibexUpdateEvent.OnDeleteSuccess -> {
                messageHelper.dismissDialog()
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Reads the Comment stored under "Arguments.CommentKey". If it is absent or not a Comment, the
     * result is ignored. The request key is not checked, because only COMMENT_RESULT_KEY is
     * registered.
     */
    private fun onCommentResult(requestKey: String, bundle: Bundle) {
        val comment = bundle.getParcelable<Comment>("Arguments.CommentKey")
        if (comment != null) {
            // The result is wrapped in the thread's UpdateComment action, imported here as
            // OnCommentAdded.
            commentViewModel.handleUiAction(OnCommentAdded(comment))
        }
    }

    /**
     * Koin parameters that hold only the fragment itself, used for shareHelper.
     */
    private fun provideFragmentParams(fragment: Fragment) = parametersOf(fragment)

    /**
     * The Commentable id and the second parameter both come from recipeId's valueText. When
     * recipeId is null, both become empty strings, so the thread is keyed to an empty id.
     */
    private fun provideThreadParams(fragment: Fragment) = parametersOf(
        CommentThreadInitialData(
            commentable = Commentable(
                id = detailBundle.recipeId?.valueText.orEmpty(),
                modelType = CommentableModelType.LORVIBEX
            ),
            target = detailBundle.commentTarget,
            label = CommentLabel.LORVIBEX
        ),
        detailBundle.recipeId?.valueText.orEmpty(),
        detailBundle.loggingContext
    )

    /**
     * The parameters are passed in this order: the bundle, then detailViewModel. Reading
     * detailViewModel here creates it before lorvibexViewModel, so both view models share that one
     * instance.
     */
    private fun provideDetailParams(fragment: Fragment) = parametersOf(
        detailBundle,
        detailViewModel
    )

    companion object {
        // Must match the key the sender uses when posting the edited comment, or onCommentResult
        // is never called.
        private const val COMMENT_RESULT_KEY = "Request.Comment.Edit"
    }
}
