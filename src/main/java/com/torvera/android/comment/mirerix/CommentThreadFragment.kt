/*
 * Shows one comment thread and its reply input, driven by a view model that receives every user
 * action as a view event. onStart sends LoadThread, and onViewCreated collects four view-model
 * flows while the fragment is STARTED: add-comment state, one-shot effects, the thread's Result
 * state and input events. Each flow is rendered into the toolbar, the RecyclerView or the input
 * footer. Effects turn into navigation, toasts, keyboard changes and input edits. The adapter,
 * item animator and mention helper are tied to the current view binding, while the scroll listener
 * and item animator objects live as long as the fragment.
 */
package com.torvera.android.comment.mirerix

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.comment.R
import com.torvera.android.comment.databinding.FragmentCommentThreadBinding
import com.torvera.android.comment.mirerix.adapter.CommentThreadLayoutManager
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Image
import com.torvera.android.entity.Result
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import commentthread.Back
import commentthread.ClearComment
import commentthread.ClearInput
import commentthread.CommentCodeError
import commentthread.CommentCodeEvent
import commentthread.CommentCodeFailed
import commentthread.CommentCodeSuccess
import commentthread.CommentCodeUpdated
import commentthread.CommentEffect
import commentthread.CommentReceivedEvent
import commentthread.CommentState
import commentthread.CommentThreadData
import commentthread.CommentableClick
import commentthread.ExitThread
import commentthread.HiddenState
import commentthread.HideMentions
import commentthread.InsertMention
import commentthread.LoadThread
import commentthread.NavigateBack
import commentthread.NavigateToLorvibex
import commentthread.NavigateToLink
import commentthread.NavigateToRecipe
import commentthread.NavigateToTag
import commentthread.NavigateToUser
import commentthread.ReplyingState
import commentthread.ScrollToBottom
import commentthread.SendComment
import commentthread.ShowCommentCode
import commentthread.ShowMore
import comments.CommentThreadArgs
import comments.CommentViewModel
import decorations.Divider
import errors.toErrorText
import extensions.collectInFragment
import app.ui.extensions.hideKeyboard
import extensions.scrollTo
import extensions.setErrorText
import extensions.setMessageText
import extensions.setNavigationIconTintColor
import app.ui.extensions.showKeyboard
import app.ui.extensions.showToast
import extensions.showToastMessage
import imagerequests.withPlaceholder
import imageloader.ImageLoader
import input.CommentInputEvent
import items.CommentThreadItem
import mentions.CommentEditor
import messages.observeIn
import navdirections.CooksnapNavigationDirections
import navoptions.withDefaultOptions
import navoptions.withProfileOptions
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import threadlist.CommentThreadAdapter
import threadlist.CommentThreadItemAnimator
import threadlist.CommentThreadScrollListener
import fragment.binding.viewBinding

class CommentThreadFragment : Fragment(R.layout.fragment_comment_thread) {

    /**
     * The block passed to viewBinding detaches the adapter and animator from the list and releases
     * the mention helper. Because setUpAdapter only builds an adapter while the field is null,
     * nulling it here means a later view gets a fresh adapter attached to its own RecyclerView.
     */
    private val binding by viewBinding(FragmentCommentThreadBinding::bind) {
        adapter = null
        threadsList.adapter = null
        threadsList.itemAnimator = null
        mentionSuggestionsHelper?.release()
        mentionSuggestionsHelper = null
    }
    /**
     * Created in onViewCreated and kept only so the binding's teardown block can release it;
     * nothing else in this class reads it.
     */
    private var mentionSuggestionsHelper: CommentEditor? = null
    /**
     * Built lazily by setUpAdapter on the first successful state, not in onViewCreated.
     */
    private var adapter: CommentThreadAdapter? = null

    private val args: CommentThreadArgs by navArgs()
    /**
     * Both objects are created once per fragment and reattached to each new list in setUpAdapter;
     * refreshCommentAt drives them together to animate and refresh a single row.
     */
    private val scrollListener = CommentThreadScrollListener()
    private val itemAnimator = CommentThreadItemAnimator()

    private val viewModel: CommentViewModel by viewModel {
        parametersOf(args.commentId, args.commentableId, args.loggingContext)
    }

    /**
     * Enabled from the start, so every back press reaches the view model as ExitThread. The flag
     * is true only when the thread was opened from a notification. The view model answers with a
     * Back or NavigateBack effect, and both remove this callback before leaving. Otherwise the
     * re-dispatched back press would come straight back here.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onViewEvent(ExitThread(fromNotification = args.findMethod == FindMethod.NOTIFICATION))
        }
    }

    private fun setUpAddCommentFooter() {
        // Set once before the watcher is added, because the watcher only reacts to later changes
        // and the field may already hold text.
        binding.addCommentFooterLayout.sendCommentButton.isEnabled =
            !binding.addCommentFooterLayout.addCommentEditText.text.isNullOrBlank()
        binding.addCommentFooterLayout.addCommentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null or blank text disables sending.
                binding.addCommentFooterLayout.sendCommentButton.isEnabled = !s.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // The text is read for SendComment before clearing. Clearing fires onTextChanged with
        // empty text, which disables the button again.
        binding.addCommentFooterLayout.sendCommentButton.setOnClickListener {
            viewModel.onViewEvent(
                SendComment(binding.addCommentFooterLayout.addCommentEditText.text.toString(), args.loggingContext)
            )
            binding.addCommentFooterLayout.addCommentEditText.text?.clear()
            toggleKeyboard(false)
        }

        // Closing the reply banner tells the view model to drop the reply target and also empties
        // the typed text.
        binding.commentThreadReplyToLayout.threadReplyToCloseButton.setOnClickListener {
            viewModel.onViewEvent(ClearComment)
            binding.addCommentFooterLayout.addCommentEditText.text?.clear()
        }
    }

    /**
     * A Comment stored under this key in the current back stack entry's saved state is forwarded
     * as CommentReceivedEvent. If there is no current entry, nothing is observed.
     */
    private fun observeCommentCodeResult() {
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Comment>("commentCodeKeyResult")
            ?.observe(viewLifecycleOwner, ::onCommentLoaded)
    }

    /**
     * Effects are one-shot instructions from the view model. Only the Back and NavigateBack
     * branches remove the back callback, since they are the ones that leave the screen through the
     * back path.
     */
    private fun handleEffect(effect: CommentEffect) {
        when (effect) {
            is NavigateToLink -> {
                findNavController().navigate(CooksnapNavigationDirections.actionToLink(effect.link))
            }
            is NavigateToRecipe -> {
                findNavController().navigate(
                    CooksnapNavigationDirections.actionToRecipeView(
                        RecipeViewBundle(effect.recipeId.toRecipeId(), findMethod = FindMethod.COMMENT)
                    ),
                    NavOptions.Builder().withDefaultOptions().build()
                )
            }
            is NavigateToUser -> {
                findNavController().navigate(
                    CooksnapNavigationDirections.actionToUser(effect.userId),
                    NavOptions.Builder().withDefaultOptions().build()
                )
            }
            is ShowCommentCode -> handleCommentEvent(effect.event)
            ClearInput -> binding.addCommentFooterLayout.addCommentEditText.setText("")
            ScrollToBottom -> scrollToBottom()
            is InsertMention -> binding.addCommentFooterLayout.addCommentEditText.insertMention(effect.mention)
            HideMentions -> binding.addCommentFooterLayout.addCommentEditText.hideMentions()
            Back -> {
                // Drop the callback so the back press is handled by the activity
                backPressedCallback.remove()
                activity?.onBackPressed()
            }
            NavigateBack -> {
                // After removal the callback stays off for this view; it is only added again when
                // a new view is created in onViewCreated.
                backPressedCallback.remove()
                findNavController().navigateUp()
            }
            is NavigateToTag -> {
                findNavController().navigate(
                    CooksnapNavigationDirections.actionToTag(keyword = effect.keyword, referer = effect.referer)
                )
            }
            is NavigateToLorvibex -> {
                findNavController().navigate(CooksnapNavigationDirections.actionToLorvibex(lorvibexId = effect.lorvibexId))
            }
        }
    }

    /**
     * A ReplyingState always shows the input container. The banner, the appended mention and the
     * keyboard depend only on a non-empty replyToName. For example, a name "N" with id "u" sets
     * the banner from comment_thread_replying_to with "N" and appends username_format filled with
     * "u". An empty id shows the banner without appending. HiddenState hides the container,
     * empties the field and hides the keyboard.
     */
    private fun renderAddCommentState(state: CommentState) {
        when (state) {
            is ReplyingState -> {
                binding.addCommentLayoutContainer.isVisible = true
                val hasReplyingName = state.replyToName.isNotEmpty()
                if (hasReplyingName) {
                    binding.commentThreadReplyToLayout.threadReplyToTextView.text =
                        getString(R.string.comment_thread_replying_to, state.replyToName)

                    if (state.commentReplyTorveraId.isNotEmpty()) {
                        binding.addCommentFooterLayout.addCommentEditText.appendText(
                            getString(R.string.username_format, state.commentReplyTorveraId)
                        )
                    }
                }
                binding.commentThreadReplyToLayout.threadReplyToContainer.isVisible = hasReplyingName
                if (hasReplyingName) {
                    toggleKeyboard(isVisible = true)
                }
            }
            HiddenState -> {
                binding.addCommentLayoutContainer.isVisible = false
                binding.addCommentFooterLayout.addCommentEditText.setText("")
                toggleKeyboard(isVisible = false)
            }
        }
    }

    /**
     * Every comment-code outcome first hides the loading group. Success and Error put
     * event.commentText back into the input, Error after showing an alert. Updated and Failed
     * redraw the row at event.position after a toast.
     */
    private fun handleCommentEvent(event: CommentCodeEvent) {
        binding.loadingGroup.isVisible = false
        when (event) {
            is CommentCodeSuccess -> {
                requireContext().showToast(R.string.comment_code_success_message)
                binding.addCommentFooterLayout.addCommentEditText.setText(event.commentText)
            }
            is CommentCodeUpdated -> {
                requireContext().showToast(R.string.comment_code_updated_message)
                adapter?.notifyItemChanged(event.position)
            }
            is CommentCodeFailed -> {
                requireContext().showToast(R.string.comment_code_failed_message)
                adapter?.notifyItemChanged(event.position)
            }
            is CommentCodeError -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.error)
                    .setMessageText(event.message)
                    .setPositiveButton(R.string.ok, ::dismissDialog)
                    .show()
                binding.addCommentFooterLayout.addCommentEditText.setText(event.commentText)
            }
        }
    }

    /**
     * On Success the steps run in order. setUpAdapter builds the adapter if needed and submits an
     * empty list. The refresh position is then scheduled, the new items are submitted, and the
     * footer and overlay are updated. Loading only shows the loading group; showComments or
     * handleCommentEvent hide it again.
     */
    private fun renderState(result: Result<CommentThreadData>) {
        when (result) {
            is Result.Success -> {
                val data = result.data
                setUpAdapter()
                data.refreshPosition?.let(::refreshCommentAt)
                showComments(data.items)
                renderMentionSuggestions(data.prioritySuggestions)
                binding.commentFieldOverlayView.isVisible = data.showCommentFieldOverlay
            }
            is Result.Error -> showError(result.error)
            is Result.Loading -> {
                binding.loadingGroup.isVisible = true
            }
        }
    }

    @Suppress("MagicNumber")
    private fun scrollToBottom() {
        // doOnLayout defers the scroll until the list has been laid out, so childCount and
        // itemCount reflect the submitted items.
        view?.doOnLayout {
            binding.threadsList.run {
                // Inside run this adapter is the RecyclerView's own adapter, not the fragment
                // field. With no adapter the -1 fails the check below. With 12 items the scroll
                // targets position 11.
                val adapterItemCount = adapter?.itemCount ?: -1
                if (childCount != 0 && adapterItemCount > 0) {
                    scrollTo(
                        position = adapterItemCount - 1,
                        smoothScrollFraction = 0.3f
                    )
                }
            }
        }
    }

    /**
     * Marks the row for the item animator and asks the custom layout manager to keep it as the
     * pending scroll target. A row past the last visible position is refreshed only after
     * scrolling settles. For example, with the last visible row 7, index 10 waits and index 4
     * refreshes at once. Nothing happens if the layout manager is not a
     * CommentThreadLayoutManager.
     */
    private fun refreshCommentAt(index: Int) {
        itemAnimator.setPositionToAnimate(index)
        (binding.threadsList.layoutManager as? CommentThreadLayoutManager)?.run {
            setPendingScrollPosition(index)
            if (index > findLastVisibleItemPosition()) {
                // The item is not on screen yet, refresh it once scrolling has settled
                scrollListener.doAfterScroll {
                    adapter?.notifyItemChanged(index)
                }
            } else {
                adapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Runs on every successful state. It shows the footer, sets its hint and priority suggestions,
     * and routes mention queries to the view model.
     */
    private fun renderMentionSuggestions(prioritySuggestions: List<UserId>) {
        binding.addCommentFooterLayout.root.isVisible = true
        binding.addCommentFooterLayout.addCommentEditText.run {
            setHint(getString(R.string.add_comment_hint))
            setMentionSuggestionsQueryListener(viewModel)
            setPrioritySuggestions(prioritySuggestions)
        }
    }

    /**
     * setupWithNavController installs its own navigation-icon handler. The listener set afterwards
     * replaces it, so the up arrow goes through the activity's back dispatch and reaches
     * backPressedCallback like a system back press. Reversing the two calls would bypass
     * ExitThread.
     */
    private fun setUpToolbar() {
        binding.threadScreenToolbar.setupWithNavController(
            findNavController(),
            AppBarConfiguration(findNavController().graph)
        )

        bindToolbar(
            commentLabel = args.commentId.label,
            commentableName = args.commentId.commentable.name.orEmpty(),
            commentableId = args.commentId.commentable.id,
            commentableImage = args.commentId.commentable.image
        )

        binding.threadScreenToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * LORVIBEX gets its own title and every other label the generic one. The toolbar becomes
     * clickable only when there is a commentable name to show, and the image loader shows a
     * placeholder until the image is loaded.
     */
    private fun bindToolbar(commentLabel: CommentLabel, commentableName: String, commentableId: String, commentableImage: Image) {
        val titleRes = when (commentLabel) {
            CommentLabel.LORVIBEX -> R.string.lorvibex_comments_title
            CommentLabel.FEEDBACK, CommentLabel.UNKNOWN -> R.string.comments_title
        }

        binding.threadScreenToolbar.run {
            setTitle(titleRes)
            subtitle = commentableName
            if (commentableName.isNotEmpty()) {
                onCommentableClick(commentableId)
            }

            ImageLoader.get(this@CommentThreadFragment)
                .load(commentableImage)
                .withPlaceholder(requireContext(), R.drawable.image_placeholder)
                .into(binding.commentableImageView)

            // The same heading color tints the navigation icon, title and subtitle; the setters
            // act on the toolbar from the outer run block.
            requireContext().run {
                val headingColor = ContextCompat.getColor(this, R.color.toolbar_heading)
                setBackgroundResource(R.drawable.toolbar_background)
                setNavigationIconTintColor(colorRes = R.color.toolbar_heading)
                setTitleTextAppearance(requireContext(), R.style.ToolbarTitle)
                setTitleTextColor(headingColor)
                setSubtitleTextAppearance(requireContext(), R.style.ToolbarSubtitle)
                setSubtitleTextColor(headingColor)
            }
        }
    }

    /**
     * Called on every successful state, but the adapter and list configuration are built only once
     * per view; each later call just submits an empty list. The view model serves as both
     * interaction and view-event listener. Profile clicks navigate directly instead of going
     * through the view model.
     */
    private fun setUpAdapter() {
        if (adapter == null) {
            adapter = CommentThreadAdapter(
                commentInteractionListener = viewModel,
                imageLoader = ImageLoader.get(this),
                logger = get(),
                viewEventListener = viewModel,
                loggingContext = args.loggingContext,
                linkifyProcessor = get(named("linkify_torvera")),
                mentionifyProcessor = get(named("mentionify")) {
                    // The mentionify processor receives the tagged-user background color as a
                    // resolved int, so requireContext must be available when the adapter is first
                    // built.
                    parametersOf(ContextCompat.getColor(requireContext(), R.color.tagged_user_background))
                },
                onProfileClicked = { userId, comingFrom ->
                    findNavController().navigate(
                        CooksnapNavigationDirections.actionToUserProfile(userId = userId, comingFrom = comingFrom.value),
                        NavOptions.Builder().withProfileOptions().build()
                    )
                }
            )

            binding.threadsList.run {
                layoutManager = CommentThreadLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = this@CommentThreadFragment.adapter
                itemAnimator = this@CommentThreadFragment.itemAnimator
                addItemDecoration(Divider(context, spacingRes = R.dimen.divider_spacing))
                addOnScrollListener(scrollListener)
            }
        }
        adapter?.submitList(emptyList())
    }

    /**
     * A failure to load replies shows a toast and triggers a back press, which reaches ExitThread
     * while the back callback is registered. Any other error hides the list and loader and shows
     * the error group with text derived from the throwable.
     */
    private fun showError(error: Throwable) {
        when (error) {
            is UnexpectedErrorLoadingCommentRepliesException -> {
                requireContext().showToastMessage(getString(R.string.comments_unexpected_error_loading_replies))
                activity?.onBackPressed()
            }
            else -> {
                binding.threadsList.isVisible = false
                binding.loadingGroup.isVisible = false
                binding.errorStateGroup.isVisible = true
                binding.errorStateTextView.setErrorText(error.toErrorText())
            }
        }
    }

    /**
     * Hiding also clears focus, so the field does not keep the cursor after sending, pausing or
     * hiding the input.
     */
    private fun toggleKeyboard(isVisible: Boolean) {
        if (isVisible) {
            binding.addCommentFooterLayout.addCommentEditText.showKeyboard()
        } else {
            binding.addCommentFooterLayout.addCommentEditText.hideKeyboard()
            binding.addCommentFooterLayout.addCommentEditText.clearFocus()
        }
    }

    private fun showComments(commentThread: List<CommentThreadItem>) {
        binding.loadingGroup.isVisible = false
        adapter?.submitList(commentThread)
    }

    /**
     * The signature matches the dialog button listener so it can be passed as a function
     * reference.
     */
    private fun dismissDialog(dialog: DialogInterface, _which: Int) {
        dialog.dismiss()
    }

    /**
     * Bound to the overlay covering the comment field, whose visibility comes from
     * showCommentFieldOverlay in each successful state.
     */
    private fun onShowMoreClick(v: View) {
        viewModel.onViewEvent(ShowMore)
    }

    /**
     * The listener is set on the whole toolbar, not only the title or image.
     */
    private fun onCommentableClick(commentableId: String) {
        binding.threadScreenToolbar.setOnClickListener {
            viewModel.onViewEvent(CommentableClick(commentableId))
        }
    }

    private fun onCommentLoaded(comment: Comment) {
        viewModel.onViewEvent(CommentReceivedEvent(comment))
    }

    /**
     * Hides the keyboard and clears focus whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        toggleKeyboard(isVisible = false)
    }

    /**
     * LoadThread is sent on every start, so the thread is requested again each time the fragment
     * becomes visible, not only on the first creation.
     */
    override fun onStart() {
        super.onStart()
        viewModel.onViewEvent(LoadThread)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mentionSuggestionsView = view.findViewById<View>(R.id.mentionSuggestionsView)
        // The helper is built from this fragment, the suggestions view, the view model's mention
        // suggestions and the view model as listener.
        mentionSuggestionsHelper = get<CommentEditor> {
            parametersOf(
                this,
                mentionSuggestionsView,
                viewModel.mentionSuggestions,
                viewModel
            )
        }

        // Registering with viewLifecycleOwner removes the callback when the view is destroyed and
        // adds it again for each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        viewModel.addCommentState.collectInFragment(this, Lifecycle.State.STARTED) { renderAddCommentState(it) }
        viewModel.effects.collectInFragment(this, Lifecycle.State.STARTED) { handleEffect(it) }
        viewModel.viewState.collectInFragment(this, Lifecycle.State.STARTED) { renderState(it) }
        viewModel.inputEvents.collectInFragment(this, Lifecycle.State.STARTED) {
            // Only AppendText events are acted on; any other input event is ignored here.
            if (it is CommentInputEvent.AppendText) {
                binding.addCommentFooterLayout.addCommentEditText.appendText(it.text)
            }
        }
        viewModel.uiMessages.observeIn(this)

        // The footer is set up before the keyboard is toggled, and toggleKeyboard with false also
        // clears focus.
        setUpAddCommentFooter()
        toggleKeyboard(args.showKeyboard)
        setUpToolbar()
        observeCommentCodeResult()
        binding.commentFieldOverlayView.setOnClickListener(::onShowMoreClick)
    }

    companion object
}
