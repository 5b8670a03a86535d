/*
 * Shows the photo-comment Compose screen for a chosen image and relays its outcome back to whoever
 * opened it. The view model drives the screen through two inputs: its `state`, and its
 * mention-suggestion stream, which falls back to `Hidden`. One-off `effects` are routed through
 * `dispatchEvent`. A returned image and comment is packed into a bundle under
 * "Request.Image.Comment", handed to the chosen fragment manager, and then the fragment navigates
 * up. A `Dismissed` effect instead ends the whole host activity as cancelled.
 */
package com.torvera.android.comment.mirerix.photo

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.mise.compose.createComposeView
import app.ui.extensions.isDarkTheme
import app.ui.extensions.setLightStatusBar
import app.ui.extensions.showToast
import com.torvera.android.comment.ui.StringResources
import ui.mentions.suggestions.model.MentionSuggestionsUiState
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CreatePhotoCommentFragment : Fragment() {

    private val args by navArgs<CreatePhotoCommentFragmentArgs>()
    private val viewModel: PhotoCommentViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `SOFT_INPUT_ADJUST_RESIZE` shrinks the window when the keyboard opens, so the comment
        // field and its suggestions stay on screen rather than being covered.
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Collect one-off effects only while the view is at least started
        lifecycleScope.launch {
            // The flow is gated by the view lifecycle, so effects are only handled while the view
            // is at least `STARTED`. That keeps navigation and toasts from running against a
            // stopped or destroyed view.
            viewModel.effects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event -> dispatchEvent(event) }
        }

        return createComposeView {
            val state = viewModel.state.collectAsStateWithLifecycle().value
            // The `null` initial value covers the moment before `mentionEvents` first emits; until
            // then the suggestion popup is treated as `Hidden`.
            val mentionEventsState: MentionSuggestionsUiState =
                viewModel.mentionEvents.collectAsStateWithLifecycle(null).value ?: MentionSuggestionsUiState.Hidden
            CreatePhotoCommentScreen(
                viewModel = viewModel,
                viewState = state,
                mentionSuggestionViewState = mentionEventsState,
                mentionSuggestionsEventFlow = viewModel.mentionSuggestions,
                mentionSuggestionsViewEventListener = viewModel::onEvent
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // On a light theme, light status-bar styling is switched on while this screen is resumed;
        // dark themes leave the status bar untouched.
        if (!requireContext().isDarkTheme()) {
            setLightStatusBar(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Undo the light status bar on pause so the next screen does not inherit it.
        if (!requireContext().isDarkTheme()) {
            setLightStatusBar(false)
        }
    }

    private fun dispatchEvent(event: PhotoCommentResult) = when (event) {
        is PhotoCommentResult.ReturnImageAndComment -> handleImageResult(event)
        // `Submitted` and `Cancelled` need no action from the fragment; both branches evaluate to
        // `Unit`.
        PhotoCommentResult.Submitted -> Unit
        PhotoCommentResult.Cancelled -> Unit
        PhotoCommentResult.Dismissed -> {
            // A dismissed comment closes the entire host activity with `RESULT_CANCELED` after the
            // toast, not just this fragment.
            requireContext().showToast(StringResources.E_recipe_comment_image_expired)
            requireActivity().setResult(Activity.RESULT_CANCELED)
            requireActivity().finish()
        }
    }

    private fun handleImageResult(event: PhotoCommentResult.ReturnImageAndComment) {
        // The stored URI string is parsed into a `Uri`; if the image has no URI, the bundle holds
        // `null` under "Arguments.UriKey".
        val result = bundleOf(
            "Arguments.UriKey" to event.image.uri?.let { uri -> Uri.parse(uri) },
            "Arguments.CommentText" to event.commentText,
        )
        // The result only reaches a listener registered on the same fragment manager under the
        // same request key, so the manager is picked by how the screen was launched.
        if (args.isLaunchFromActivity) {
            // Hosted directly by an activity: deliver the result through the activity's fragment manager
            activity?.supportFragmentManager?.setFragmentResult("Request.Image.Comment", result)
        } else {
            setFragmentResult("Request.Image.Comment", result)
        }
        // Navigating up after posting the result lets the previous destination receive it once it
        // is active again.
        findNavController().navigateUp()
    }
}
