/*
 * Shows a moderation message thread in a list, with a reply box under it. The view model is built
 * from the navigation arguments. Two collectors, tied to the view lifecycle, consume its output.
 * messageResult drives the toolbar title, the loading dialog, the list contents, scrolling and
 * clearing the input. effects handles Dismissed by running the restart handler and then navigating
 * back. Typed replies go from the send button to the view model as PostReply events.
 */
package com.torvera.android.moderationmessage

import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvera.android.entity.Result
import com.torvera.android.moderationmessage.databinding.FragmentPrivateMessageBinding
import app.ui.extensions.hideKeyboard
import app.ui.extensions.setEdgeToEdgeView
import app.ui.extensions.setNavigationButton
import app.ui.extensions.showToast
import app.ui.extensions.toUserText
import restart.RestartApplicationHandler
import app.ui.helpers.LoadingDialogObserver
import kotlinx.coroutines.launch
import app.moderation.ui.ModerationMessageAdapter
import app.moderation.ui.ModerationMessageFragmentArgs
import moderation.R
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fragment.binding.viewBinding

class ModerationMessageFragment : Fragment(R.layout.fragment_private_message) {
    private val binding: FragmentPrivateMessageBinding by viewBinding(FragmentPrivateMessageBinding::bind)
    private val navArgs: ModerationMessageFragmentArgs by navArgs()

    private fun setupReplyInput(viewModel: ModerationMessageViewModel) {
        // The send button is enabled only while the text is not blank. The view check skips
        // callbacks that arrive with no view, because the binding belongs to the view.
        binding.replyEditText.doOnTextChanged { text, _, _, _ ->
            if (view != null) {
                binding.sendButton.isEnabled = text.isNullOrBlank().not()
            }
        }
        binding.sendButton.setOnClickListener {
            // The text is sent as typed, without trimming. The input is cleared only when a later
            // Success result arrives.
            val messageToSend = binding.replyEditText.text.toString()
            viewModel.onViewEvent(ReplyAction.PostReply(message = messageToSend))
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationButton {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The flag picks between two string resources; the error path always passes false.
     */
    private fun setToolbarTitle(hasRecipeTheMessage: Boolean) {
        if (hasRecipeTheMessage) {
            binding.toolbar.title = getString(R.string.moderation_message_title_recipe)
        } else {
            binding.toolbar.title = getString(R.string.moderation_message_title_default)
        }
    }

    private fun handleEvent(event: ModerationEvent) {
        when(event) {
            ModerationEvent.Dismissed -> {
                // The restart handler is invoked before back navigation, so the restart is
                // triggered while this fragment is still attached.
                get<RestartApplicationHandler>()()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEdgeToEdgeView(bottomView = { binding.root }, topView = { binding.toolbar })
        setupToolbar()

        // The adapter is resolved from Koin with no parameters and is shared with the Success
        // branch below.
        val moderationMessageAdapter: ModerationMessageAdapter = get { parametersOf() }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = moderationMessageAdapter

        // navArgs are passed as the Koin parameter used to create the view model.
        val viewModel: ModerationMessageViewModel by viewModel { parametersOf(navArgs) }
        val loadingDialogObserver = LoadingDialogObserver()
        // The observer is added to the fragment lifecycle rather than the view lifecycle.
        lifecycle.addObserver(loadingDialogObserver)

        lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the view drops below STARTED and resumes
            // when it returns, so each new emission updates only a visible view.
            viewModel.messageResult.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { messageResult ->
                when (messageResult) {
                    is Result.Error -> {
                        setToolbarTitle(false)
                        loadingDialogObserver.dismissDialog()
                        // On error, the current list stays as it was; only the dialog is closed
                        // and a toast is shown.
                        requireContext().showToast(messageResult.error.toUserText())
                    }
                    is Result.Loading -> {
                        // When the fragment has no context, the loading dialog is skipped.
                        context?.let {
                            loadingDialogObserver.showOrQueue(
                                context = it,
                                messageRes = R.string.moderation_message_loading
                            )
                        }
                    }
                    is Result.Success -> {
                        setToolbarTitle(messageResult.data.hasRecipeTheMessage)
                        moderationMessageAdapter.submitList(
                            messageResult.data.moderationMessages
                        )
                        // The scroll targets the last index. For example, with 5 messages the list
                        // scrolls to position 4.
                        if (messageResult.data.shouldScrollToLastMessage) {
                            binding.recyclerView.scrollToPosition(moderationMessageAdapter.itemCount - 1)
                        }
                        // Each Success clears the input and hides the keyboard, including the
                        // first load as well as after a reply.
                        binding.replyEditText.setText("")
                        binding.replyEditText.hideKeyboard()
                        loadingDialogObserver.dismissDialog()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Effects are collected separately from results, so a Dismissed event is handled even
            // while results keep arriving.
            viewModel.effects.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { event ->
                handleEvent(event)
            }
        }

        // The reply input is wired after the view model exists, because its click handler sends
        // events to that view model.
        setupReplyInput(viewModel)
    }
}
