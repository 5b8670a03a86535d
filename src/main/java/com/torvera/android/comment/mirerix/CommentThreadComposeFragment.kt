/*
 * Hosts the Compose comment thread screen and links it to navigation. The navigation arguments
 * supply the title, heading, image and commentable id, and user actions go to the view model
 * through handleUiAction. The view model sends CommentEffect values on uiActionsFlow, which are
 * collected while the view is at least STARTED. handleEvent turns each one into navigation, a
 * toast or a dialog. Back presses are caught by a callback, and before the fragment leaves on its
 * own it removes that callback; edits from the comment editor return as a fragment result and are
 * passed on as an update.
 */
package com.torvera.android.comment.mirerix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.navigation.actions.NavigationActions
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.mobile.kmp.type.FindMethod
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import comment2.UpdateComment as CommentEdited
import comment2.CommentEffect
import comment2.CommentSendError as UiCommentError
import comment2.RemoveBackPressedCallback as GoBackScene
import comment2.GoBackStack
import comment2.LaunchReportDialog
import comment2.LoadComments
import comment2.OpenCommentEditor
import comment2.OpenRecipe as NavigateToRecipe
import comment2.OpenTip as NavigateToTips
import comment2.OnBackNavigationClick
import comment2.OpenUserProfile
import comment2.ShowCommentFlagged
import comment2.ShowError
import comment2.TooManyMentions
import comment2.UnsuccessfulDeletionError
import comment2.UnsuccessfulSend
import com.sellevik.android.recipe.search.restoftheworld.R as CommentStrings
import androidx.compose.runtime.remember
import app.linkify2.MentionLinkHandler as MentionHandler
import app.linkify2.UserLinkType
import app.ui.extensions.resolveText
import com.torvera.android.entity.CommentableModelType
import app.comment.ui.CommentThreadScreen
import comment.ui.CommentThreadComposeFragmentArgs
import comment.ui.CommentThreadComposeViewModel
import app.mise.compose.AppTheme
import app.mise.compose.createComposeView
import app.ui.extensions.showToast
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CommentThreadComposeFragment : Fragment() {
    /**
     * Provided by Koin; the rest of the class reaches it through the viewModel getter further
     * down.
     */
    private val commentThreadViewModel: CommentThreadComposeViewModel by viewModel()

    /**
     * The bundle in these args holds the initial thread data, the find method and an optional
     * logging context, which are read throughout the fragment.
     */
    private val argsViewModel: CommentThreadComposeFragmentArgs by navArgs()

    /**
     * Enabled from the start, so while registered it takes every system back press. The action
     * flag is true only when the bundle's findMethod is NOTIFICATION, so the view model can tell
     * that this screen was opened from a notification.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.handleUiAction(
                OnBackNavigationClick(argsViewModel.bundle.findMethod == LegacyFindMethod.NOTIFICATION)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView {
        val context = LocalContext.current
        val primaryColor = AppTheme.colors.primary
        // Mention handling depends on this screen's context, navigation and colors
        val mentionHandler: MentionHandler = remember {
            // remember builds one handler at first composition and keeps it across recompositions.
            // It keeps the context, nav controller and primary color from that moment, and the
            // color is also converted to an ARGB int for UserLinkType.
            MentionHandler(context, findNavController(), primaryColor, get(), UserLinkType(primaryColor.toArgb()))
        }
        // Lorvibex threads get their own title; every other label uses the generic one.
        val titleRes = when (argsViewModel.bundle.initialData.label) {
            CommentLabel.LORVIBEX -> CommentStrings.string.lorvibex_comments_title
            else -> CommentStrings.string.comments_title
        }
        // Arguments are positional. The boolean is true unless the commentable's model type is
        // UNKNOWN. The three trailing lambdas handle the toolbar back action, loading comments for
        // the commentable id, and a comment that is unavailable.
        CommentThreadScreen(
            stringResource(titleRes),
            argsViewModel.bundle.initialData.commentable.heading,
            argsViewModel.bundle.initialData.commentable.image,
            viewModel,
            mentionHandler,
            argsViewModel.bundle.loggingContext ?: LoggingContext(),
            argsViewModel.bundle.initialData.commentable.modelType != CommentableModelType.UNKNOWN,
            ::openMedia,
            {
                // Sends the same action as the system back callback, so toolbar back and system
                // back follow one path.
                viewModel.handleUiAction(
                    OnBackNavigationClick(argsViewModel.bundle.findMethod == LegacyFindMethod.NOTIFICATION)
                )
            },
            { viewModel.handleUiAction(LoadComments(argsViewModel.bundle.initialData.commentable.id)) },
            {
                // The screen reports an unavailable comment; the user sees a toast and this
                // destination is popped.
                requireContext().showToast(CommentStrings.string.comment_unavailable_message)
                findNavController().popBackStack()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // flowWithLifecycle stops collecting when the view drops below STARTED and starts again
        // when it returns. Effects are therefore never handled while the view is stopped.
        lifecycleScope.launch {
            viewModel.uiActionsFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }

        // Registered with the view's lifecycle owner, so the dispatcher drops it when the view is
        // destroyed and it is added again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        // Registered on each view creation, so edit results are received whenever this fragment is
        // shown again after the editor.
        registerEditResultListener()
    }

    private val viewModel
        get() = commentThreadViewModel

    private fun registerEditResultListener() {
        // The request key and the parcelable key must match the ones the editor uses when it sets
        // its result. A bundle without a Comment under that key is ignored.
        setFragmentResultListener("Request.Comment.Edit") { _, bundle ->
            val comment = bundle.getParcelable<Comment>("Arguments.CommentKey")
            if (comment != null) {
                viewModel.handleUiAction(CommentEdited(comment))
            }
        }
    }

    /**
     * Maps each effect to a screen-level reaction. ShowCommentFlagged, like NavigateToTips, does
     * nothing here.
     */
    private fun handleEvent(event: CommentEffect) {
        when (event) {
            // a tip's thread opens its tip; no action of NavigationActions reaches a tip by id yet
            is NavigateToTips -> Unit

            is NavigateToRecipe -> findNavController().navigate(
                NavigationActions.toRecipeView(
                    RecipeViewBundle(
                        event.recipeId.toRecipeId(),
                        null,
                        LegacyFindMethod.COMMENT,
                        FindMethod.COMMENT
                    )
                ),
                NavOptions.Builder().build()
            )

            is ShowError -> handleCommentSendError(event.error)

            is OpenCommentEditor -> findNavController().navigate(NavigationActions.toComment(event.comment))

            is ShowCommentFlagged -> Unit

            // The callback is removed first, so later back presses are no longer turned into
            // OnBackNavigationClick. After that the fragment pops its own back stack entry.
            GoBackStack -> {
                backPressCallback.remove()
                findNavController().popBackStack()
            }

            // Same removal as above, but it uses navigateUp, which follows the graph's up
            // hierarchy rather than only popping the stack.
            GoBackScene -> {
                backPressCallback.remove()
                findNavController().navigateUp()
            }

            is LaunchReportDialog -> {
                // The logging context is passed on as it is and may be null here, unlike the
                // profile case below.
                findNavController().navigate(
                    NavigationActions.toReportContent(event.contentType, event.commentId, argsViewModel.bundle.loggingContext)
                )
            }

            is OpenUserProfile -> {
                // A missing logging context is replaced with a default LoggingContext, the same
                // fallback used when building the screen.
                val context = argsViewModel.bundle.loggingContext
                findNavController().navigate(
                    NavigationActions.toUserProfileCompose(
                        UserProfileComposeBundle(
                            userId = event.userId,
                            loggingContext = context ?: LoggingContext()
                        )
                    )
                )
            }
        }
    }

    /**
     * The toasts use the nullable context, so nothing is shown if the fragment is detached. The
     * dialog uses requireContext and throws in that case.
     */
    private fun handleCommentSendError(error: UiCommentError) {
        when (error) {
            is UnsuccessfulSend -> context?.showToast(CommentStrings.string.commented_error)
            is UnsuccessfulDeletionError -> context?.showToast(CommentStrings.string.comment_deletion_error)
            is TooManyMentions -> {
                // The dialog body comes from error.errorMessage, which resolveText turns into
                // text. The positive button only dismisses the dialog.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(CommentStrings.string.tag_dialog_title)
                    .setMessage(requireContext().resolveText(error.errorMessage))
                    .setPositiveButton(CommentStrings.string.dialog_positive_CTA) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    private fun openMedia() {
        // If the commentable has no image, nothing happens. Otherwise the single image is wrapped
        // in a one-element array for the media preview.
        argsViewModel.bundle.initialData.commentable.image?.let {
            findNavController().navigate(NavigationActions.toMediaPreview(arrayOf<MediaAttachment>(it), 0, 0L, false))
        }
    }
}
