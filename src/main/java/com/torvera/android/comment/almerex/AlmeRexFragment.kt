/*
 * Shows the detail screen for one lorvibex: its header image, author, comment text and comment
 * thread. AlmeRexViewModel supplies the loaded lorvibex, one-off UI events, deletion effects, menu
 * state and toolbar state as flows, which the fragment collects while the view is at least
 * STARTED. User actions go back to it as AlmeRexIntent values. CommentViewModel backs the comment
 * list adapter, the input editor and reactions, and every successful load sends it a fresh comment
 * target. CommentThreadViewModel is handed to AlmeRexViewModel and also receives the confirmed
 * delete request.
 */
package com.torvera.android.comment.almerex

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import appbar.AppBarStateChangeListener
import appbar.setOnStateChangedListener
import com.torvera.android.analyticscontract.puree.logs.ProfileVisitLog
import com.torvera.android.comment.R
import com.torvera.android.comment.databinding.FragmentAlmeRexBinding
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Result
import com.torvera.android.entity.ShareLogEventRef
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.Via
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.report.ReportContentType
import com.torvera.android.ui.views.helpers.ProgressDialogHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import commenteditor.CommentEditor
import commentevents.CommentPostedEvent
import commentevents.CommentReceivedEvent
import commentevents.CommentTargetEvent
import commentlist.CommentsAdapter
import comments.CommentViewModel
import commentthread.CommentThreadIntent
import commentthread.CommentThreadViewModel
import commentthread.AlmeRexEffect
import almerex.AlmeRexActions
import almerex.AlmeRexAnalyticsLogger
import almerex.AlmeRexArgs
import almerex.AlmeRexIntent
import almerex.AlmeRexUiEvent
import almerex.AlmeRexUiModel
import almerex.AlmeRexViewModel
import almerex.LorvibexNavigationEvent
import imageloader.ImageLoader
import imageloading.loadAvatar
import imageloading.withPlaceholder
import kotlinx.coroutines.flow.x
import kotlinx.coroutines.launch
import navanimations.withFadeAnimations
import navanimations.withSlideAnimations
import navigation.NavigationDirections
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import reactions.ReactionsEvent
import reactions.observeReactionEvents
import session.CurrentUserProvider
import textformat.Linkifier
import textformat.Mentionifier
import fragment.binding.viewBinding
import app.ui.extensions.hideKeyboard
import viewutils.setNavigationIconResource
import app.ui.extensions.showSnackbar

/**
 * The layout is inflated by the Fragment constructor, so onViewCreated only binds to a view that
 * already exists.
 */
class AlmeRexFragment : Fragment(R.layout.fragment_lorvibex_detail) {
    // Releases the view-bound helpers and hides the keyboard when the view is destroyed.
    private val binding by viewBinding(FragmentAlmeRexBinding::bind) {
        commentActions?.release()
        commentActions = null
        commentEditor?.release()
        commentEditor = null
        requireActivity().currentFocus?.hideKeyboard()
    }

    /**
     * Read lazily from the fragment arguments; the bundle carries the comment target, logging
     * context, preview flag and reacters flag that the rest of the screen uses.
     */
    private val navArgs: AlmeRexArgs by navArgs()

    /**
     * Declared before almeRexViewModel because that model's factory passes this instance in, so
     * both see the same thread model.
     */
    private val commentThreadViewModel: CommentThreadViewModel by viewModel()

    /**
     * The parameter block runs on first access, which is the first intent in onStart or the flow
     * setup in onViewCreated, whichever comes first.
     */
    private val almeRexViewModel: AlmeRexViewModel by viewModel {
        parametersOf(navArgs, commentThreadViewModel)
    }

    /**
     * stateViewModel gives the model a SavedStateHandle, so the comment input state it exposes can
     * outlive process recreation.
     */
    private val commentViewModel: CommentViewModel by stateViewModel {
        // Only the Highlighted comment type carries a recipe id. For example, a Highlighted type
        // with recipeId "42" gives commentableId "42"; any other type gives an empty id.
        val highlighted = navArgs.bundle.commentType as? AlmeRexBundle.CommentType.Highlighted
        val commentableId = highlighted?.recipeId?.value ?: ""
        parametersOf(
            CommentThreadInitialData(
                Commentable(commentableId, parent = null, type = navArgs.bundle.commentableModelType),
                navArgs.bundle.commentTarget,
                false,
                label = CommentLabel.LORVIBEX,
            ),
            navArgs.bundle.initialScrollTarget,
            navArgs.bundle.loggingContext,
        )
    }

    /**
     * Created once per fragment instance and shared by the header image, the avatar and the
     * comment adapter.
     */
    private val imageLoader: ImageLoader = ImageLoader.get(this)

    /**
     * Lazy without locking because it is first touched on the main thread in onViewCreated, when
     * commentActions is built. commentViewModel is passed in two argument positions.
     */
    private val commentsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CommentsAdapter(
            commentViewModel,
            imageLoader,
            get<CurrentUserProvider>(),
            get<Linkifier>(named("linkify_torvera")),
            commentViewModel,
            navArgs.bundle.loggingContext,
            get<Mentionifier>(named("mentionify")) {
                // The mention colour is resolved when the Mentionifier is created, so this needs
                // an attached context.
                parametersOf(ContextCompat.getColor(requireContext(), R.color.mention_text))
            },
            { userId: UserId, comingFrom: ProfileVisitLog.ComingFrom -> navigateToUserProfile(userId, comingFrom) },
        )
    }

    /**
     * Lives only as long as the view: it is set in onViewCreated and released and nulled in the
     * binding teardown above.
     */
    private var commentActions: AlmeRexActions? = null

    /**
     * Same lifetime as commentActions; it holds a reference to the input view root, so it must not
     * outlive the view.
     */
    private var commentEditor: CommentEditor? = null

    /**
     * One helper per fragment instance, reused by every progress dialog and dismissed by both the
     * error path and the close path.
     */
    private val progressDialogHelper = ProgressDialogHelper()

    override fun onStart() {
        super.onStart()

        // Sent on every start, including a return from another screen, not just the first one.
        almeRexViewModel.onIntent(AlmeRexIntent.ScreenStarted)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The intent carries true only for COLLAPSED; expanded and any other state are reported as
        // false.
        binding.almeRexAppBar.setOnStateChangedListener { state ->
            almeRexViewModel.onIntent(
                AlmeRexIntent.AppBarStateChanged(state == AppBarStateChangeListener.State.COLLAPSED),
            )
        }

        binding.almeRexToolbar.run {
            setNavigationOnClickListener {
                almeRexViewModel.onIntent(AlmeRexIntent.BackClicked)
            }

            setupWithNavController(findNavController())
            // Set after setupWithNavController so the arrow icon is the one applied once the
            // toolbar is wired to the controller.
            setNavigationIconResource(R.drawable.ic_arrow_left)
        }
        // Must follow the toolbar setup, since the menu and toolbar colour collectors it starts
        // change that toolbar.
        setUpAlmeRex()
        viewLifecycleOwner.lifecycle.a(progressDialogHelper)
        // Building this is the first access to commentsAdapter, so the adapter and its
        // Mentionifier are created here.
        commentActions = get<AlmeRexActions> {
            parametersOf(this, binding, commentViewModel, commentsAdapter)
        }
        // The logger is only created here; the instance is not kept.
        get<AlmeRexAnalyticsLogger> {
            parametersOf(this, binding, commentViewModel, navArgs.bundle.loggingContext)
        }
        // The editor is tied to the input view root and the view model's input state, so it
        // reflects text kept across recreation.
        commentEditor = get<CommentEditor> {
            parametersOf(
                this,
                binding.almeRexCommentInputView.root,
                commentViewModel.commentInputState(),
                commentViewModel,
            )
        }
        // Needs viewLifecycleOwner, so it can only run once the view exists.
        observeCommentResult()

        // This runs on every view creation, because the navigation args keep the flag set. The
        // lorvibex id comes from commentTarget.id through toLong(), which throws if the id is not
        // numeric. A missing logging context falls back to an empty LoggingContext.
        if (navArgs.bundle.showReactersOnOpen) {
            commentViewModel.reactionsDelegate().onEvent(
                ReactionsEvent.ShowReactersList(
                    ReactionResourceType.Lorvibex(LorvibexId(navArgs.bundle.commentTarget.id.toLong())),
                    navArgs.bundle.loggingContext ?: LoggingContext(),
                ),
            )
        }
    }

    private fun setUpAlmeRex() {
        // Each flow is obtained once, then collected in its own coroutine. flowWithLifecycle stops
        // collection below STARTED and restarts it when the view is started again.
        val lorvibexState = almeRexViewModel.lorvibexState()
        lifecycleScope.launch {
            lorvibexState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { result -> renderLorvibex(result) }
        }

        val events = almeRexViewModel.events()
        lifecycleScope.launch {
            events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event -> handleEvent(event) }
        }

        val deletionEffects = almeRexViewModel.deletionEffects()
        lifecycleScope.launch {
            deletionEffects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state -> handleCommentState(state) }
        }

        val menuState = almeRexViewModel.menuState().x()
        lifecycleScope.launch {
            menuState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    updateToolbarMenu(
                        state.isMine,
                        state.isTorveraUser,
                        state.isMuted,
                    )
                }
        }

        val toolbarState = almeRexViewModel.toolbarState().x()
        lifecycleScope.launch {
            toolbarState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { updateToolbarColors(isDarkModeOn = it.isDarkModeOn) }
        }

        // Reaction events from the comment model are handed to the shared reaction observer with
        // this fragment as host.
        observeReactionEvents(commentViewModel.reactionEvents(), this)

        // Header and image clicks are reported as intents. The view model decides the response and
        // answers through the events flow collected above.
        binding.almeRexContent.almeRexRootContainer.setOnClickListener {
            almeRexViewModel.onIntent(AlmeRexIntent.HeaderClicked)
        }

        binding.almeRexImageView.setOnClickListener {
            almeRexViewModel.onIntent(AlmeRexIntent.ImageClicked)
        }

        binding.almeRexErrorStateView.setCallToActionButtonOnClickListener {
            // Retrying reloads both the lorvibex and its comment list.
            almeRexViewModel.onIntent(AlmeRexIntent.RetryClicked)
            commentViewModel.onViewEvent(CommentReceivedEvent)
        }
    }

    private fun showProgressDialog(messageResourceId: Int) {
        // Shows the helper's dialog with the given message; it stays up until showErrorMessage or
        // closeScreen dismisses it.
        progressDialogHelper.show(requireContext(), messageResourceId)
    }

    private fun showErrorMessage(messageResourceId: Int) {
        // Dismisses first so a failed deletion swaps the spinner for a snackbar instead of leaving
        // both on screen.
        progressDialogHelper.dismiss()
        showSnackbar(binding.almeRexRootView, messageResourceId)
    }

    private fun closeScreen() {
        // Dismisses any progress dialog before leaving, so a completed deletion does not leave a
        // dialog attached to a closing screen.
        progressDialogHelper.dismiss()
        findNavController().T()
    }

    private fun handleCommentState(state: AlmeRexEffect) {
        // InProgress opens the dialog, Failed replaces it with a snackbar, and Deleted leaves the
        // screen through the same close path as the Close event.
        when (state) {
            AlmeRexEffect.Deletion.InProgress -> showProgressDialog(R.string.deleting_lorvibex)
            AlmeRexEffect.Deletion.Failed -> showErrorMessage(R.string.delete_lorvibex_error)
            AlmeRexEffect.Deleted -> closeScreen()
        }
    }

    private fun handleEvent(event: AlmeRexUiEvent) {
        when (event) {
            AlmeRexUiEvent.Close -> closeScreen()
            is AlmeRexUiEvent.OpenRecipe ->
                navigateToRecipe(event.recipeId, event.findMethod, navArgs.bundle.isPreviewMode)
            is AlmeRexUiEvent.OpenMedia -> navigateToMediaViewer(event.attachment)
            // Asks for confirmation before deleting; cancelling just closes the dialog.
            is AlmeRexUiEvent.ConfirmDelete -> MaterialAlertDialogBuilder(requireContext())
                .o(R.string.delete_lorvibex_dialog_title)
                .e(R.string.delete_lorvibex_dialog_message)
                .setPositiveButton(R.string.delete) { _, _ ->
                    commentThreadViewModel.onIntent(
                        CommentThreadIntent.DeleteComment(event.comment, navArgs.bundle.commentTarget.recipeId),
                    )
                }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .p()
            is AlmeRexUiEvent.Share -> findNavController().navigate(
                NavigationDirections.actionToShare(
                    ShareSNSType.Lorvibex(event.lorvibex),
                    LoggingContext(
                        via = Via.KEBAB_MENU,
                        shareLogEventRef = ShareLogEventRef.LORVIBEX_DETAIL_PAGE,
                    ),
                ),
            )
            is AlmeRexUiEvent.ShowError -> showErrorMessage(event.messageResourceId)
            is LorvibexNavigationEvent -> handleNavigationEvent(event)
        }
    }

    private fun handleNavigationEvent(event: LorvibexNavigationEvent) {
        // Only Report and OpenComments lead to navigation; any other navigation event is ignored
        // here. The report gets the comment id as a string.
        if (event is LorvibexNavigationEvent.Report) {
            findNavController().navigate(
                NavigationDirections.actionToReport(ReportContentType.LORVIBEX, event.comment.id.toString()),
            )
        } else if (event is LorvibexNavigationEvent.OpenComments) {
            findNavController().navigate(NavigationDirections.actionToComments(event.initialData))
        }
    }

    private fun navigateToMediaViewer(attachment: MediaAttachment) {
        // The media viewer receives a one-element array holding only the clicked attachment.
        findNavController().navigate(NavigationDirections.actionToMediaViewer(arrayOf(attachment)))
    }

    private fun navigateToRecipe(recipeId: String, findMethod: FindMethod, isPreviewMode: Boolean) {
        // Recipes open with slide animations and profiles with fade animations.
        findNavController().navigate(
            NavigationDirections.actionToRecipeView(
                RecipeViewBundle(recipeId.toRecipeId(), findMethod = findMethod, isPreviewMode = isPreviewMode),
            ),
            NavOptions.Builder().withSlideAnimations().build(),
        )
    }

    private fun navigateToUserProfile(userId: UserId, comingFrom: ProfileVisitLog.ComingFrom) {
        findNavController().navigate(
            NavigationDirections.actionToUserProfile(userId, comingFrom = comingFrom.value),
            NavOptions.Builder().withFadeAnimations().build(),
        )
    }

    private fun updateToolbarMenu(isMine: Boolean, isTorveraUser: Boolean, isMuted: Boolean) {
        // Runs on every menu state emission. The menu is cleared and the visibility flags are set
        // from the current state each time. For example, isMine true and isMuted false hides
        // report and shows edit and delete; isMine false shows report and hides edit and delete.
        with(binding.almeRexToolbar) {
            menu?.clear()
            x(R.menu.lorvibex_detail)
            menu.findItem(R.id.action_report).isVisible = !isMine || isMuted
            menu.findItem(R.id.action_edit).isVisible = isMine
            menu.findItem(R.id.action_delete).run {
                isVisible = isMine
                title = getString(R.string.delete_comment)
            }

            // The listener is replaced on each emission and only forwards the chosen action as an
            // intent; share visibility is left as the menu resource defines it.
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_report -> almeRexViewModel.onIntent(AlmeRexIntent.ReportClicked)
                    R.id.action_edit -> almeRexViewModel.onIntent(AlmeRexIntent.EditClicked)
                    R.id.action_delete -> almeRexViewModel.onIntent(AlmeRexIntent.DeleteClicked)
                    R.id.action_share -> almeRexViewModel.onIntent(AlmeRexIntent.ShareClicked)
                }
                // Returning false reports the click as not consumed.
                false
            }
        }
    }

    private fun renderLorvibex(result: Result<AlmeRexUiModel>) {
        // Loading hides the app bar and error view but leaves the comment input container as it
        // was. Error also hides the input container. Success shows the app bar and the input
        // again.
        when (result) {
            is Result.Loading -> with(binding) {
                almeRexErrorStateView.isVisible = false
                almeRexAppBar.isVisible = false
                almeRexLoadingStateView.isVisible = true
            }

            is Result.Error -> with(binding) {
                almeRexAppBar.isVisible = false
                almeRexErrorStateView.isVisible = true
                almeRexLoadingStateView.isVisible = false
                almeRexCommentInputContainer.isVisible = false
            }

            is Result.Success -> with(binding) {
                val lorvibex = result.data
                almeRexErrorStateView.isVisible = false
                almeRexLoadingStateView.isVisible = false
                almeRexAppBar.isVisible = true
                almeRexCommentInputContainer.isVisible = true
                // The same recipe placeholder drawable is passed to both image calls for the
                // header image.
                imageLoader.load(lorvibex.image)
                    .i(R.drawable.img_recipe_placeholder)
                    .withPlaceholder(requireContext(), R.drawable.img_recipe_placeholder)
                    .into(almeRexImageView)
                with(almeRexContent) {
                    // The header container stays hidden when the model says it should not be
                    // shown, even on success.
                    almeRexRootContainer.isVisible = lorvibex.isHeaderVisible
                    almeRexAuthorName.text = lorvibex.authorName
                    almeRexCommentText.text = lorvibex.commentText
                    imageLoader.loadAvatar(
                        requireContext(),
                        lorvibex.authorImage,
                        R.drawable.placeholder_avatar,
                        sizeRes = R.dimen.lorvibex_detail_avatar_size,
                    ).into(almeRexAuthorImage)
                }

                val uiModel = result.data
                // A new target is built on every Success emission, so each reload resends it. The
                // id comes from the loaded comment, the owner from the navigation target and the
                // recipe id from the model.
                val target = CommentTarget(
                    uiModel.comment.id.toString(),
                    false,
                    "",
                    uiModel.commentText,
                    navArgs.bundle.commentTarget.commentableOwnerId,
                    uiModel.recipeId,
                )
                commentViewModel.onViewEvent(CommentTargetEvent(target))
            }
        }
    }

    // Delivers a comment posted on another screen back to the comment list.
    private fun observeCommentResult() {
        // Reads the "commentCodeKeyResult" entry from a saved state handle reached through the nav
        // controller. Each null-safe step skips observation if that handle is absent, and the
        // observer stops with the view lifecycle.
        findNavController().A()?.savedStateHandle?.getLiveData<Comment>("commentCodeKeyResult")
            ?.observe(viewLifecycleOwner) { comment -> commentViewModel.onViewEvent(CommentPostedEvent(comment)) }
    }

    private fun updateToolbarColors(isDarkModeOn: Boolean) {
        binding.almeRexToolbar.run {
            // Dark mode paints a solid background colour; light mode uses the toolbar background
            // drawable. Both tint the navigation and overflow icons, skipping any that are null.
            if (isDarkModeOn) {
                val toolbarTintColor = ContextCompat.getColor(requireContext(), R.color.toolbar_icon_dark)
                setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.toolbar_background_dark))
                navigationIcon?.setTint(toolbarTintColor)
                overflowIcon?.setTint(toolbarTintColor)
            } else {
                val toolbarTintColor = ContextCompat.getColor(requireContext(), R.color.toolbar_icon_light)
                setBackgroundResource(R.drawable.toolbar_background)
                navigationIcon?.setTint(toolbarTintColor)
                overflowIcon?.setTint(toolbarTintColor)
            }
        }
    }
}
