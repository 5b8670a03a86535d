/*
 * Screen for editing an existing comment. It puts the comment from the navigation arguments into a
 * text field, and sends each text change, Done tap and toolbar back tap to EditCommentViewModel as
 * EditCommentAction values. It reacts to three flows from the view model. The effect flow toggles
 * the Done button or opens a discard dialog, and the navigation flow leaves the screen. The
 * send-result flow shows a loading dialog or an error snackbar; on success it returns the edited
 * comment to the previous screen as a fragment result and navigates up.
 */
package com.torvera.android.comment.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.extensions.hideKeyboard
import app.ui.extensions.setEdgeToEdgeTopView
import app.ui.extensions.setNavigationButton
import app.ui.extensions.showSnackBarText
import app.ui.extensions.toUserText
import app.ui.helpers.LoadingDialogObserver
import com.sellevik.android.recipe.search.restoftheworld.R
import ui.binding.profile.FragmentEditCommentBinding
import com.torvera.android.entity.Comment
import com.torvera.android.entity.Result
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import fragment.binding.viewBindingWithDefaults
import kotlinx.coroutines.launch
import navargs.CommentArgsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditCommentFragment : Fragment(R.layout.fragment_edit_comment) {

    private val binding by viewBindingWithDefaults(FragmentEditCommentBinding::bind)
    private val argsViewModel: CommentArgsViewModel by navArgs()
    /**
     * Reads the navigation arguments again on every access instead of caching the comment.
     */
    private val comment: Comment
        get() = argsViewModel.comment
    /**
     * The original comment is passed to the view model when it is first created, giving it a
     * baseline to compare edits against.
     */
    private val viewModel: EditCommentViewModel by viewModel {
        parametersOf(comment)
    }
    private val notifier: LoadingDialogObserver = LoadingDialogObserver()

    private fun setupCommentText() {
        with(binding.commentEditText) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // no-op
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // no-op
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Sends the whole current text on every change, not just the changed part.
                    viewModel.onViewEvent(EditCommentAction.CommentEdited(s.toString()))
                }
            })

            // The listener is already attached, so this setText fires onTextChanged once and sends
            // the original text to the view model.
            val commentText = comment.body.rawBody
            setText(commentText)
            // Puts the cursor after the last character, e.g. at 12 for a 12-character body.
            setSelection(commentText.length)
        }
    }

    private fun setupDoneButton() {
        with(binding.doneButton) {
            setOnClickListener {
                // Disabled right away so a second tap can't send again; only the Error branch
                // re-enables it after a failed send.
                isEnabled = false
                viewModel.onViewEvent(
                    EditCommentAction.DoneButtonPressed(
                        commentId = comment.id,
                        commentText = binding.commentEditText.text.toString()
                    )
                )
            }
            // Starts disabled; only a CommentChanged effect or a failed send turns it back on.
            isEnabled = false
        }
    }

    private fun setupObservers() {
        // Each flow gets its own coroutine because collect suspends until cancelled.
        // flowWithLifecycle pauses collection below STARTED and resumes it when the view is
        // STARTED again.
        lifecycleScope.launch {
            viewModel.navigationFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    when (it) {
                        EditCommentEvent.NavigateBack -> {
                            binding.commentEditText.hideKeyboard()
                            navigateBack()
                        }
                    }
                }
        }
        lifecycleScope.launch {
            viewModel.effectFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    when (it) {
                        is EditCommentEffect.CommentChanged -> binding.doneButton.isEnabled = it.hasChanged
                        EditCommentEffect.DiscardDialog -> showDiscardDialog()
                    }
                }
        }
        lifecycleScope.launch {
            viewModel.sendResultFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // The flow carries a nullable Result; null is ignored and causes no UI change.
                    when (it) {
                        is Result.Success -> {
                            notifier.dismissDialog()
                            binding.commentEditText.hideKeyboard()
                            returnCommentResult(it.data)
                        }
                        is Result.Loading -> {
                            notifier.showOrQueue(requireContext(), R.string.loading)
                            binding.doneButton.isEnabled = false
                        }
                        is Result.Error -> {
                            notifier.dismissDialog()
                            // Re-enabled so the user can retry the same text after the error is
                            // shown.
                            binding.doneButton.isEnabled = true
                            showSnackBarText(binding.rootLayout, it.error.toUserText())
                        }
                        null -> Unit
                    }
                }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationButton {
            // Back is not handled here; the screen only leaves or asks for confirmation when the
            // view model emits NavigateBack or DiscardDialog.
            viewModel.onViewEvent(EditCommentAction.BackPressed)
        }
    }

    private fun showDiscardDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.discard_dialog_title)
            .setMessage(R.string.discard_dialog_message)
            .setPositiveButton(R.string.discard_dialog_confirm) { _, _ ->
                binding.commentEditText.hideKeyboard()
                // Confirming leaves without sending the edit; cancelling keeps the user on the
                // screen with the text intact.
                navigateBack()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                // no-op
            }
            .show()
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun returnCommentResult(comment: Comment) {
        // The previous screen must listen on this request key and read the comment under this
        // bundle key. bundleOf throws for value types a Bundle can't hold.
        setFragmentResult(
            "Request.Comment.Edit",
            bundleOf("Arguments.CommentKey" to comment)
        )
        // The result is set before leaving, so it is waiting when the previous screen resumes.
        navigateBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeTopView(targetView = { binding.toolbar })
        setupToolbar()
        // Runs before setupCommentText, so the button is already disabled when the initial text is
        // set.
        setupDoneButton()
        setupCommentText()
        setupObservers()
        // Ties the loading dialog helper to the view lifecycle rather than the fragment lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(notifier)
    }
}
