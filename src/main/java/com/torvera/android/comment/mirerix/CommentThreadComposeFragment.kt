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
import commentevents.CommentEdited
import comment2.CommentEffect
import comment2.CommentSendError
import commentevents.GoBackScene
import comment2.GoBackStack
import comment2.LaunchReportDialog
import comment2.LoadComments
import commentevents.NavigateToProfile
import commentevents.NavigateToRecipe
import commentevents.NavigateToTips
import comment2.OnBackNavigationClick
import commentevents.OpenUserProfile
import comment2.TooManyMentions
import commentevents.UiCommentError
import comment2.UnsuccessfulDeletionError
import comment2.UnsuccessfulSend
import commentresources.CommentAttrs
import commentresources.CommentStrings
import app.comment.ui.CommentThreadScreen
import comment.ui.CommentThreadComposeFragmentArgs
import comment.ui.CommentThreadComposeViewModel
import app.mise.compose.AppTheme
import designsystem.composeView
import eventhandling.observeIn
import extensions.configureSystemBars
import extensions.getColorFromAttr
import extensions.setMessageText
import app.ui.extensions.showToast
import kotlinx.coroutines.launch
import mentions.MentionHandler
import navigationanimations.applyDefaultAnimations
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import profilenavigation.ProfileRoutes

/**
 * Shows one comment thread in Compose. It forwards UI events to the view model and turns the
 * effects it emits into navigation, toasts or dialogs.
 */
class CommentThreadComposeFragment : Fragment() {
    private val commentThreadViewModel: CommentThreadComposeViewModel by viewModel()

    private val argsViewModel: CommentThreadComposeFragmentArgs by navArgs()

    /**
     * Enabled from the start so system back goes through the view model. The flag says whether the
     * screen was opened from a notification, which the view model uses to choose how to leave.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onEvent(
                OnBackNavigationClick(argsViewModel.bundle.findMethod == LegacyFindMethod.NOTIFICATION)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeView {
        val context = LocalContext.current
        val highlightColor = requireContext().getColorFromAttr(CommentAttrs.highlightColor)
        val primaryColor = AppTheme.colors.primary
        // Mention handling depends on this screen's context, navigation and colors
        val mentionHandler: MentionHandler = get(named("mentionify")) {
            parametersOf(context, findNavController(), primaryColor.toArgb(), highlightColor)
        }
        // Lorvibex threads get their own title; every other label uses the generic one.
        val titleRes = when (argsViewModel.bundle.thread.label) {
            CommentLabel.LORVIBEX -> CommentStrings.lorvibex_comments_title
            else -> CommentStrings.comments_title
        }
        CommentThreadScreen(
            stringResource(titleRes),
            argsViewModel.bundle.thread.comment.text,
            argsViewModel.bundle.thread.comment.image,
            viewModel,
            mentionHandler,
            argsViewModel.bundle.loggingContext ?: LoggingContext(),
            argsViewModel.bundle.showCommentInput,
            ::openMedia,
            {
                viewModel.onEvent(
                    OnBackNavigationClick(argsViewModel.bundle.findMethod == LegacyFindMethod.NOTIFICATION)
                )
            },
            { viewModel.onEvent(LoadComments(argsViewModel.bundle.thread.comment.id)) },
            {
                // Called when the comment can't be shown. The user is told, then the screen is
                // popped.
                requireContext().showToast(getString(CommentStrings.comment_unavailable_message))
                findNavController().popBackStack()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureSystemBars(false)

        // Effects are handled only while the view is at least STARTED, so no navigation runs while
        // the screen is in the background.
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }

        viewModel.sharedEvents.observeIn(this)

        // Bound to viewLifecycleOwner, so the callback is dropped when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        registerEditResultListener()
    }

    private val viewModel
        get() = commentThreadViewModel

    private fun registerEditResultListener() {
        // An edited comment comes back as a fragment result. A result without a Comment under the
        // key is ignored.
        setFragmentResultListener("Request.Comment.Edit") { _, bundle ->
            val comment = bundle.getParcelable<Comment>("Arguments.CommentKey")
            if (comment != null) {
                viewModel.onEvent(CommentEdited(comment))
            }
        }
    }

    private fun handleEvent(event: CommentEffect) {
        when (event) {
            is NavigateToTips -> findNavController().navigate(NavigationActions.toTips(event.id))

            is NavigateToRecipe -> findNavController().navigate(
                NavigationActions.toRecipeView(
                    RecipeViewBundle(
                        event.recipeId.toRecipeId(),
                        null,
                        LegacyFindMethod.COMMENT,
                        FindMethod.COMMENT
                    )
                ),
                NavOptions.Builder().applyDefaultAnimations().build()
            )

            is NavigateToProfile -> {
                findNavController().navigate(
                    ProfileRoutes.UserProfile.create(event.userId),
                    NavOptions.Builder().applyDefaultAnimations().build()
                )
            }

            is CommentSendError -> handleCommentSendError(event.error)

            GoBackStack -> {
                // Removed before popping so further back presses no longer reach the view model
                // while this screen is leaving.
                backPressCallback.remove()
                findNavController().popBackStack()
            }

            GoBackScene -> {
                // Same as GoBackStack, but it navigates up instead of popping the back stack.
                backPressCallback.remove()
                findNavController().navigateUp()
            }

            is LaunchReportDialog -> {
                findNavController().navigate(
                    NavigationActions.toReportContent(event.commentId, event.commentBody)
                )
            }

            is OpenUserProfile -> {
                // Falls back to an empty LoggingContext when the bundle carries none.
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

    private fun handleCommentSendError(error: UiCommentError) {
        // The toasts use context?. and are skipped once detached. The dialog uses
        // requireContext(), which throws if the fragment isn't attached.
        when (error) {
            is UnsuccessfulSend -> context?.showToast(CommentStrings.commented_error)
            is UnsuccessfulDeletionError -> context?.showToast(CommentStrings.comment_deletion_error)
            is TooManyMentions -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(CommentStrings.tag_dialog_title)
                    .setMessageText(error.errorMessage)
                    .setPositiveButton(CommentStrings.dialog_positive_CTA) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    private fun openMedia() {
        // Does nothing when the comment has no image. Otherwise the single image opens as a
        // one-item media list.
        argsViewModel.bundle.thread.comment.image?.let {
            findNavController().navigate(NavigationActions.toMediaAttachment(arrayOf<MediaAttachment>(it)))
        }
    }
}
