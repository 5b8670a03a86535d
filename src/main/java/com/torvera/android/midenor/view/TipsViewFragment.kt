/*
 * Shows one cooking tip. It reads the tip id, find method and a reacters-sheet flag from its
 * arguments, builds TipsViewModel from them, and renders the view model's streams. observeStates
 * collects detail states, load events, navigation events and comment-section states while the view
 * is at least STARTED. A successful detail state fills the title, sections and reactions, and for
 * tips that are not the user's own it also fills the toolbar menu and the author highlight. User
 * input goes back as ViewEvents through viewModel.onViewEvent, while the `dialog` field and a
 * LoadingDialogObserver hold whatever dialogs are currently open.
 */
package com.torvera.android.midenor.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.tips.TipsGraph.TipsView
import author.AuthorHighlightState
import com.torvera.android.midenor.R
import com.torvera.android.midenor.databinding.FragmentTipsViewBinding
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.Text
import com.torvera.android.entity.comment.CommentThreadBundle
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.midenor.CookingTipDetails
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.reactions.ReactionLogRef
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.entity.report.ReportContentType
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import commentssection.EventListener
import dialogs.TipsDialogs
import app.midenor.presentation.NavigationEvent
import app.midenor.presentation.TipDetailsState
import app.midenor.presentation.TipLoadState
import app.midenor.presentation.ViewEvent
import app.ui.extensions.setMenuWithListener
import app.ui.extensions.setNavigationButton
import app.ui.extensions.setOverflowIconTinted
import app.ui.extensions.showSnackbar
import app.ui.extensions.showToast
import app.follow.FollowViewModelPool
import app.ui.helpers.LoadingDialogObserver
import app.ui.helpers.ShareIntentHandler
import kotlinx.coroutines.launch
import app.linkify2.MentionLinkifier
import app.navigation.actions.NavigationActions
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.ui.reactions.ReactionsPresenter
import app.ui.reactions.collectWithHelper
import app.midenor.ui2.CookingTipSectionAdapter
import tips.TipSectionListViewDelegate
import app.midenor.TipsViewModel
import fragment.binding.viewBinding

class TipsViewFragment : Fragment(R.layout.fragment_tips_view) {

    companion object {
        /**
         * Only the id and the modal flag vary per call; the find method is always TIP_PAGE and the
         * reacters-sheet flag is always stored as false.
         */
        fun newInstance(
            cookingTipId: CookingTipId,
            showModalView: Boolean,
        ): TipsViewFragment = TipsViewFragment().apply {
            arguments = bundleOf(
                "arg_cooking_tip_id" to cookingTipId.value,
                "arg_show_modal_view" to showModalView,
                "find_method" to LegacyFindMethod.TIP_PAGE,
                "arg_show_reacters_sheet" to false
            )
        }
    }

    /**
     * The extra lambda clears the section RecyclerView's adapter, so the list stops pointing at an
     * adapter created for an earlier view.
     */
    private val bindingDelegate = viewBinding(FragmentTipsViewBinding::bind) {
        tipSectionList.tipsRecyclerView.adapter = null
    }
    private val lifecycleObserver = LoadingDialogObserver()
    /**
     * Holds only the latest dialog from showProgressDialog or showErrorMessage; each call
     * overwrites it, so onDestroyView can dismiss only the one stored last.
     */
    private var dialog: AlertDialog? = null
    private var commentSectionPresenter: EventListener? = null
    /**
     * Reports BackClicked, then disables itself before navigating up, so a later back press is no
     * longer routed to this callback.
     */
    private val backPressedCallback = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            viewModel.onViewEvent(ViewEvent.BackClicked)
            isEnabled = false
            findNavController().navigateUp()
        }
    }

    /**
     * Each access parses the arguments again: TipViewArgs is tried first, and the TipsView readers
     * are used when fromBundle throws IllegalArgumentException. Null arguments make
     * getTipArguments throw before either is tried.
     */
    private val cookingTipId: CookingTipId
        get() = getTipArguments(arguments)?.cookingTipId ?: TipsView.getCookingTipId(arguments)

    private val findMethod: LegacyFindMethod
        get() = getTipArguments(arguments)?.findMethod ?: TipsView.getFindMethod(arguments)

    private val isSelfTip: Boolean
        get() = getTipArguments(arguments)?.shouldShowReactersSheet ?: TipsView.getShowReacterSheet(arguments)

    /**
     * Reads the same reacters-sheet value as isSelfTip. With newInstance arguments that value is
     * false, so the owner-only branches below run.
     */
    private val isOwnTip: Boolean
        get() = getTipArguments(arguments)?.shouldShowReactersSheet ?: TipsView.getShowReacterSheet(arguments)

    private val binding: FragmentTipsViewBinding by bindingDelegate
    /**
     * Created lazily, with parameters in the order find method, self flag, id. The arguments must
     * therefore be set before the first access.
     */
    private val viewModel: TipsViewModel by viewModel { parametersOf(findMethod, isSelfTip, cookingTipId) }
    private val authorViewModel: FollowViewModelPool by viewModel()
    private val snsShareHelper: ShareIntentHandler by inject { parametersOf(this) }

    /**
     * The stored dialog is dismissed here so it does not stay on screen after the view is gone.
     */
    override fun onDestroyView() {
        backPressedCallback.remove()
        super.onDestroyView()
        dialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Registered against viewLifecycleOwner, so the dispatcher drops the callback when that
        // view lifecycle is destroyed; onDestroyView also removes it explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onViewEvent(ViewEvent.ShareClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // In modal view the toolbar is hidden entirely.
        binding.tipsToolbar.isVisible = !TipsView.getShowModalView(arguments)

        // Navigation button, overflow tint and author-highlight dependencies are set only for tips
        // that are not the user's own, which is the same condition under which showTipDetails
        // later binds the highlight.
        if (!isOwnTip) {
            binding.tipsToolbar.setNavigationButton()
            binding.tipsToolbar.setOverflowIconTinted()

            binding.authorHighlightView.setDependencies(
                lifecycleOwner = viewLifecycleOwner,
                navController = findNavController(),
                followViewModelPool = authorViewModel
            )
        }

        // Built before observeStates runs, so the comment-section collector already has a
        // presenter to forward states to. The mention linkifier is resolved from Koin with the
        // resolved mention color.
        commentSectionPresenter = EventListener(
            binding.tipsCommentSection,
            viewModel,
            get<MentionLinkifier>(named("mentionify")) {
                parametersOf(ContextCompat.getColor(requireContext(), R.color.mention_color))
            }
        )

        observeStates()
    }

    private fun closeScreen() {
        findNavController().navigateUp()
    }

    private fun observeStates() {
        lifecycleScope.launch {
            // Launched in the fragment's lifecycleScope but gated on the view lifecycle.
            // Collection stops below STARTED and starts again on the next start.
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        // Loading changes nothing, so whatever was last shown stays visible.
                        TipDetailsState.Loading -> Unit
                        is TipDetailsState.Success -> {
                            binding.tipsNestedScrollView.isVisible = true
                            binding.tipErrorMessageStrip.isVisible = false
                            // Any loading dialog is dismissed before the content is drawn.
                            resetObserver()
                            showTipDetails(state.cookingTipDetails, state.loggingContext)
                        }
                        TipDetailsState.Failure -> {
                            binding.tipErrorMessageStrip.isVisible = true
                            binding.tipsNestedScrollView.isVisible = false
                            // The retry listener is set again on every failure state.
                            binding.tipErrorMessageStrip.setOnClickListener {
                                viewModel.onViewEvent(ViewEvent.RetryClicked)
                            }
                        }
                    }
                }
        }
        lifecycleScope.launch {
            viewModel.actionFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    resetObserver()
                    when (event) {
                        TipLoadState.Loaded -> {
                            showProgressDialog()
                        }
                        TipLoadState.TipLoadFailure.Loading -> {
                            // showOrQueue either shows the message now or holds it, according to
                            // the observer attached in onViewCreated.
                            lifecycleObserver.showOrQueue(requireContext(), R.string.tips_loading_message)
                        }
                        TipLoadState.TipLoadFailure.Retry -> {
                            lifecycleObserver.showOrQueue(requireContext(), R.string.tips_saving_message)
                        }
                        is TipLoadState.TipLoadFailure.Error -> {
                            showSnackbar(binding.tipsNestedScrollView, event.errorMessage)
                        }
                        is TipLoadState.UnableToLoadTipDialog -> {
                            showErrorMessage(event.errorMessage)
                        }
                    }
                }
        }
        lifecycleScope.launch {
            viewModel.navigationEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    handleEvent(event)
                }
        }
        // Reactions are collected through the helper, not through the flowWithLifecycle pattern
        // used for the other streams.
        viewModel.reactionsState.collectWithHelper(this)
        lifecycleScope.launch {
            // Each comment-section state is passed straight to the presenter's invoke; nothing
            // happens if the presenter is null.
            viewModel.talneLinSectionStates.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { commentSectionPresenter?.invoke(it) }
        }
    }

    /**
     * Maps each navigation event to a NavController call, the share helper or a toast. Dismiss
     * leaves the screen, while Close only shows a success toast.
     */
    private fun handleEvent(event: NavigationEvent) {
        when (event) {
            NavigationEvent.Dismiss -> {
                closeScreen()
            }
            is NavigationEvent.LaunchMediaViewer -> {
                // The video position is 0L, so media in the preview starts from the beginning.
                findNavController().navigate(
                    NavigationActions.toMediaPreview(
                        mediaAttachments = event.allMediaAttachments.toTypedArray(),
                        position = event.position,
                        videoPlaybackPosition = 0L,
                        isPreviewViewer = false
                    )
                )
            }
            is NavigationEvent.LaunchUserProfile -> {
                // The profile is always logged with TIP_PAGE, whatever find method this fragment
                // was opened with.
                val bundle = UserProfileComposeBundle(
                    userId = event.userId,
                    loggingContext = LoggingContext(
                        findMethod = LegacyFindMethod.TIP_PAGE
                    )
                )
                findNavController().navigate(NavigationActions.toUserProfileCompose(bundle))
            }
            is NavigationEvent.LaunchSharesheet -> {
                snsShareHelper.share(
                    shareSNSType = ShareSNSType.CookingTip(event.cookingTipId),
                    loggingContext = event.loggingContext
                )
            }
            NavigationEvent.Close -> requireContext().showToast(R.string.tips_action_success_message)
            is NavigationEvent.LaunchCommentThreadScreen -> {
                findNavController().navigate(
                    NavigationActions.toCommentThread(
                        CommentThreadBundle(
                            initialData = event.data,
                            openKeyboard = event.openKeyboard
                        )
                    )
                )
            }
            is NavigationEvent.LaunchReportDialog -> {
                findNavController().navigate(
                    NavigationActions.toReportContent(
                        reportContentType = ReportContentType.TIP,
                        contentId = event.cookingTipId.value.toString(),
                        loggingContext = null
                    )
                )
            }
        }
    }

    /**
     * Runs on every Success state, and each run creates a new section adapter, list delegate and
     * ReactionsPresenter. Inside `with`, unqualified names such as title, sections, tipId,
     * isOwner, user and publishedAt come from the CookingTip.
     */
    private fun showTipDetails(tipDetails: CookingTipDetails, loggingContext: LoggingContext) {
        with(tipDetails.cookingTip) {
            binding.tipsTitle.text = title
            // `this@TipsViewFragment` is written out because plain `this` here is the CookingTip.
            val adapter: CookingTipSectionAdapter = get { parametersOf(this@TipsViewFragment, sections) }
            adapter.submitList(sections)
            TipSectionListViewDelegate(binding.tipSectionList, adapter)
            // For the user's own tip, the author highlight and the bottom divider are both hidden.
            binding.authorHighlightView.isVisible = !isOwnTip
            binding.tipsViewBottomDivider.isVisible = !isOwnTip
            val reactionLoggingContext = LoggingContext(reactionLogRef = ReactionLogRef.TIP_PAGE)
            ReactionsPresenter(
                binding.reactionsGroup.reactionsGroupView,
                reactionLoggingContext,
                viewModel,
                binding.reactionsGroup.reactersTextView
            ).bind(ReactionResourceType.Tip(tipId = tipId), tipDetails.reactions.toList(), tipDetails.relevantReacters)
            // The toolbar menu, the author click and the author highlight are bound only for tips
            // that are not the user's own.
            if (!isOwnTip) {
                setupToolbar(isCookingTipOwned = isOwner)
                // Here `this` is the CookingTip, so the click handler receives the tip whose user
                // id it reports.
                binding.authorHighlightView.setOnClickListener { view -> onAuthorClicked(this, view) }
                binding.authorHighlightView.bind(
                    AuthorHighlightState(
                        user = user,
                        joinedAt = publishedAt,
                        mutualFollowingsCount = tipDetails.mutualFollowingsCount,
                        mutualFollowings = tipDetails.relevantMutualFollowings.firstOrNull(),
                        loggingContext = loggingContext
                    )
                )
            }
        }
    }

    private fun onAuthorClicked(tip: CookingTip, view: View) {
        viewModel.onViewEvent(ViewEvent.AuthorClicked(userId = tip.user.userId))
    }

    /**
     * The menu is cleared before inflating, so repeated Success states do not add duplicate items.
     * The accept item shows only for an owned tip and save only for one that is not owned.
     */
    private fun setupToolbar(isCookingTipOwned: Boolean) {
        with(binding.tipsToolbar) {
            menu?.clear()
            setMenuWithListener(R.menu.authorhighlight) { onMenuItemSelected(it) }
            menu.findItem(R.id.accept).isVisible = isCookingTipOwned
            menu.findItem(R.id.save).isVisible = !isCookingTipOwned
        }
    }

    /**
     * Returns true for the three handled ids, each after sending one ViewEvent. For any other id
     * it returns false so the toolbar can treat the item as unhandled.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.accept -> {
                viewModel.onViewEvent(ViewEvent.ReportClicked)
                true
            }
            R.id.close -> {
                viewModel.onViewEvent(ViewEvent.CloseClicked)
                true
            }
            R.id.save -> {
                viewModel.onViewEvent(ViewEvent.LikeClicked)
                true
            }
            else -> false
        }
    }

    /**
     * The dialog's action sends SaveClicked, and cancelling it dismisses it. Storing it in the
     * field lets onDestroyView dismiss it later.
     */
    private fun showProgressDialog() {
        val dialog = TipsDialogs.createDialog(requireContext()) { onProgressDialogAction() }
        dialog.setOnCancelListener { this@TipsViewFragment.dismissDialog(dialog, it) }
        this.dialog = dialog
        dialog.show()
    }

    private fun onProgressDialogAction() {
        viewModel.onViewEvent(ViewEvent.SaveClicked)
    }

    private fun dismissDialog(dialog: AlertDialog, dialogInterface: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Retry sends RetryClicked and dismissing closes the screen via navigateUp. The dialog
     * replaces whatever the `dialog` field held before.
     */
    private fun showErrorMessage(message: Text) {
        this.dialog = TipsDialogs.showMessageDialog(
            context = requireContext(),
            message = message,
            onRetry = ::onErrorRetry,
            onDismiss = ::closeScreen
        )

        this.dialog?.show()
    }

    private fun onErrorRetry() {
        viewModel.onViewEvent(ViewEvent.RetryClicked)
    }

    /**
     * requireNotNull sits outside the try, so a null bundle throws IllegalArgumentException to the
     * caller. Only a parse failure inside fromBundle becomes null.
     */
    private fun getTipArguments(bundle: Bundle?): TipViewArgs? {
        requireNotNull(bundle)

        return try {
            TipViewArgs.fromBundle(bundle)
        } catch (iae: IllegalArgumentException) {
            null
        }
    }

    /**
     * Dismisses whatever dialog the LoadingDialogObserver is currently showing.
     */
    private fun resetObserver() {
        lifecycleObserver.dismissDialog()
    }
}
