/*
 * Shows a bottom sheet with one item and its comment thread, described by the AlmeRexBundle in the
 * fragment arguments, and draws it in Compose through CooksnapDetailSheet. Three view models are
 * built from that bundle: the sheet view model, which also receives the delete view model, and the
 * comment thread view model. onViewCreated collects their event flows while the view is at least
 * STARTED. It hands them to handleDetailEvent, handleDeleteEvent and handleSingleEvent, which turn
 * them into toasts, alert dialogs, snackbars, a progress dialog, sharing or closing the sheet.
 * onCreateDialog stores the sheet behavior, which the composed content later reaches through a
 * callback.
 */
package com.torvera.android.comment.almerex

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.reactions.ReactionResourceType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import comment.R
import commentevents.ClearInput
import commentevents.CommentEdited
import commentevents.CommentSendFailed
import commentevents.CommentThreadSingleEvent
import commentevents.HideKeyboard
import commentevents.NoConnection
import commentevents.OpenProfile
import commentevents.OpenRecipe
import commentevents.OpenReply
import commentevents.Rejected
import commentevents.ServerError
import commentevents.ShareComment
import commentevents.ShowReplyInput
import commentthread.CommentThreadViewModel
import commentui.CooksnapDetailSheet
import cooksnapdelete.DeleteLorvibexEvent
import cooksnapdelete.DeleteLorvibexViewEvent
import cooksnapdelete.DeleteLorvibexViewModel
import app.mise.compose.AppTheme
import designsystem.composeView
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import extensions.colorFromAttribute
import extensions.isNightMode
import app.ui.extensions.setLightStatusBar
import extensions.setMessageText
import app.ui.extensions.showToast
import helpers.ProgressDialogHelper
import helpers.ShareHelper
import kotlinx.coroutines.launch
import links.LinkHandler
import links.LinkStyle
import app.linkify2.LinkType
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import reactions.ReactionsViewEvent
import reactions.observeReactionEvents
import sheets.AppBottomSheetDialog

/**
 * The no-argument constructor is the one the system uses to recreate the fragment, so all input
 * must come from the arguments and not from fields.
 */
class AlmeRexBottomSheetDialogFragment() : BottomSheetDialogFragment() {
    // The bundle is kept in the arguments, so the system can recreate the sheet with them.
    constructor(bundle: AlmeRexBundle) : this() {
        // This key must match the one read by detailBundle below, or the lazy read fails.
        arguments = bundleOf("almeRexBundle" to bundle)
    }

    /**
     * Assigned in onCreateDialog, which a DialogFragment runs before onCreateView, so the callback
     * passed to CooksnapDetailSheet can use it.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * Read lazily, on first use. It needs arguments holding a bundle under this key:
     * requireArguments throws when there are no arguments, and the !! throws when the key is
     * absent.
     */
    private val detailBundle: AlmeRexBundle by lazy { requireArguments().getParcelable<AlmeRexBundle>("almeRexBundle")!! }
    /**
     * Falls back to a default LoggingContext when the bundle carries none, so the view models
     * always get a non-null context.
     */
    private val loggingContext: LoggingContext by lazy { detailBundle.loggingContext ?: LoggingContext() }
    /**
     * Registered as an observer of the view lifecycle in onViewCreated.
     */
    private val progressDialogHelper = ProgressDialogHelper()
    private val shareHelper: ShareHelper by inject { parametersOf(this) }
    private val deleteViewModel: DeleteLorvibexViewModel by viewModel()
    /**
     * Receives the delete view model so both share one instance, and this fragment can send
     * DeleteConfirmed straight to deleteViewModel.
     */
    private val bottomSheetViewModel: AlmeRexViewModel by viewModel {
        parametersOf(detailBundle, deleteViewModel)
    }
    /**
     * The thread is built from the bundle, typed and labelled as LORVIBEX, and given the same
     * logging context as the rest of the sheet.
     */
    private val commentThreadViewModel: CommentThreadViewModel by viewModel {
        parametersOf(
            CommentThreadInitialData(
                Commentable(
                    id = detailBundle.recipeId?.value ?: "",
                    title = null,
                    type = CommentableModelType.LORVIBEX
                ),
                detailBundle.commentTarget,
                false,
                label = CommentLabel.LORVIBEX
            ),
            detailBundle.threadOptions,
            loggingContext
        )
    }

    /**
     * Only failed sends lead to UI here: a rejection shows a dialog with the server's message, and
     * the other reasons show a toast. All other thread events are deliberately ignored.
     */
    private fun handleSingleEvent(event: CommentThreadSingleEvent) {
        when (event) {
            is CommentSendFailed -> when (val reason = event.reason) {
                is NoConnection -> context?.showToast(R.string.comment_send_failed_no_connection)
                is ServerError -> context?.showToast(R.string.comment_send_failed_server_error)
                is Rejected -> AlertDialogBuilder(requireContext())
                    .setTitle(R.string.comment_send_failed_title)
                    .setMessageText(reason.message)
                    .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            is OpenProfile, is OpenReply, is OpenRecipe, is ShowReplyInput, HideKeyboard, is ShareComment, ClearInput -> Unit
        }
    }

    /**
     * The progress dialog opened by Deleting is closed on both outcomes. After a failure the sheet
     * stays open with a snackbar, and after a successful delete it closes.
     */
    private fun handleDeleteEvent(event: DeleteLorvibexEvent) {
        when (event) {
            DeleteLorvibexEvent.Deleting -> progressDialogHelper.showDialog(requireContext(), R.string.deleting_lorvibex)
            DeleteLorvibexEvent.DeleteFailed -> {
                progressDialogHelper.dismissDialog()
                // The snackbar is skipped when the view is already gone.
                view?.let { Snackbar.make(it, R.string.lorvibex_delete_failed, Snackbar.LENGTH_SHORT).Z() }
            }
            DeleteLorvibexEvent.Deleted -> {
                progressDialogHelper.dismissDialog()
                dismiss()
            }
        }
    }

    /**
     * Routes sheet events. Dismiss closes any open progress dialog before closing the sheet, so it
     * is not left showing.
     */
    private fun handleDetailEvent(event: AlmeRexEvent) {
        when (event) {
            AlmeRexEvent.Dismiss -> {
                progressDialogHelper.dismissDialog()
                dismiss()
            }
            is AlmeRexEvent.Updated, is AlmeRexEvent.Loaded -> Unit
            is AlmeRexEvent.ShowDeleteDialog -> AlertDialogBuilder(requireContext())
                .setTitle(R.string.delete_lorvibex_dialog_title)
                .setMessage(R.string.delete_lorvibex_dialog_message)
                .setPositiveButton(R.string.delete) { _, _ ->
                    deleteViewModel.onViewEvent(
                        DeleteLorvibexViewEvent.DeleteConfirmed(event.id, detailBundle.commentTarget.referenceId)
                    )
                }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .show()
            is AlmeRexEvent.ShowRemoveDialog -> AlertDialogBuilder(requireContext())
                .setTitle(R.string.remove_lorvibex_dialog_title)
                .setMessage(R.string.remove_lorvibex_dialog_message)
                .setPositiveButton(R.string.remove) { _, _ ->
                    deleteViewModel.onViewEvent(
                        DeleteLorvibexViewEvent.DeleteConfirmed(event.id, detailBundle.commentTarget.referenceId)
                    )
                }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .show()
            is AlmeRexEvent.Share ->
                shareHelper.share(ShareSNSType.Lorvibex(event.lorvibex), detailBundle.loggingContext)
            is AlmeRexEvent.ShowMessage -> {
                // A message can end a long operation, so the progress dialog is closed before the
                // snackbar is shown.
                progressDialogHelper.dismissDialog()
                view?.let { Snackbar.make(it, event.message, Snackbar.LENGTH_SHORT).Z() }
            }
            is AlmeRexStateEvent -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeView(this) {
        // context is captured here for the link handler, while link colour and text colour come
        // from the view theme and the Compose theme.
        val context = LocalContext.current
        val linkColor = requireContext().colorFromAttribute(R.attr.linkTextColor)
        val textColor = AppTheme.colors.primary
        // remember keeps one handler across recompositions, so the nav controller is looked up
        // only once.
        val linkHandler = remember {
            val navController = findNavController()
            val logger = object : Logger {
                override fun log(message: String) {
                }

                override fun logError(error: Throwable) {
                }
            }
            val linkStyle = LinkStyle(linkColor)
            object : LinkHandler(context, navController, textColor, logger, linkStyle) {
                // Link clicks and link styling are not handled in this sheet
                override fun handleLinkClick(
                    annotatedString: AnnotatedString,
                    offset: Int,
                    linkClicked: (String, LinkType) -> Unit
                ) {
                }

                override fun appendLinkStyles(builder: AnnotatedString.Builder) {
                }
            }
        }
        // The lambda passes a boolean from the sheet to bottomSheetBehavior, which is why that
        // field must be set before this content is composed.
        CooksnapDetailSheet(
            detailBundle.commentTarget,
            bottomSheetViewModel,
            commentThreadViewModel,
            linkHandler,
            loggingContext,
            { enabled -> bottomSheetBehavior.L0(enabled) },
            true
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated has forced a dark status bar, and switches to a light one
        // unless night mode is on.
        setLightStatusBar(!requireContext().isNightMode())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLightStatusBar(false)
        // Lets the helper follow the view lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(progressDialogHelper)
        // Each collector runs in the fragment's scope but is tied to the view lifecycle:
        // collection pauses below STARTED, so no dialogs are shown while stopped, and it ends when
        // the view is destroyed.
        lifecycleScope.launch {
            bottomSheetViewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event -> handleDetailEvent(event) }
        }
        lifecycleScope.launch {
            bottomSheetViewModel.deleteEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event -> handleDeleteEvent(event) }
        }
        lifecycleScope.launch {
            commentThreadViewModel.singleEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event -> handleSingleEvent(event) }
        }
        // Reaction events from the thread are handled by the shared reactions helper with this
        // fragment as host.
        observeReactionEvents(commentThreadViewModel.reactionEvents, this)
        // Receives a comment edited on another screen and passes it to the thread; a result
        // without a comment is ignored.
        setFragmentResultListener("Request.Comment.Edit") { _, bundle ->
            val comment = bundle.getParcelable<Comment>("Arguments.CommentKey")
            if (comment != null) {
                commentThreadViewModel.onViewEvent(CommentEdited(comment))
            }
        }
        // The reactions screen-view event is sent only when the bundle asks for it, using the
        // comment target id as the Lorvibex id.
        if (detailBundle.trackReactionsView) {
            commentThreadViewModel.reactionsDelegate.onViewEvent(
                ReactionsViewEvent.ScreenViewed(
                    ReactionResourceType.Lorvibex(LorvibexId(detailBundle.commentTarget.id.toLong())),
                    loggingContext
                )
            )
        }
    }

    override fun getTheme(): Int = R.style.AlmeRexBottomSheetTheme

    /**
     * Uses the app's bottom sheet dialog with the theme from getTheme, adjusts its behavior, and
     * keeps that behavior for the composed content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = AppBottomSheetDialog(requireContext(), theme)
        dialog.behavior.Z0(3)
        dialog.behavior.Y0(true)
        dialog.behavior.R0(true)
        bottomSheetBehavior = dialog.behavior
        return dialog
    }
}
