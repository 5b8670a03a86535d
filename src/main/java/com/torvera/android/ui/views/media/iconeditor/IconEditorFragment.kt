/*
 * Hosts the Compose icon editor and turns its view model's events into leaving the screen, either
 * with nothing or with the edited image's uri as a fragment result.
 */
package com.torvera.android.ui.views.media.iconeditor

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.mise.compose.createComposeView
import com.torvera.android.ui.views.media.editor2.ImageEditor2FragmentArgs
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile icon editor (NavigationActions.toImageCapture, action actionIconEditorFragment): hosts IconEditorScreen
 * and hands the edited icon's file back under "Request.Image.Edit", as the image editor does, with the arguments the
 * action writes (the image editor's).
 */
class IconEditorFragment : Fragment() {
    /**
     * Only requestCode is read, so that it can be echoed back with the result.
     */
    private val navArgs by navArgs<ImageEditor2FragmentArgs>()
    private val viewModel: IconEditorViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        createComposeView { IconEditorScreen() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in the fragment's scope, but flowWithLifecycle ties collection to the view's
        // lifecycle. The collector stops below STARTED and ends when that view is destroyed, and
        // each new view starts a fresh collector here.
        lifecycleScope.launch {
            viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        // When the host is NavWrapperActivity, closing finishes that activity with
                        // RESULT_CANCELED for its caller; in any other host, the fragment is
                        // popped from the back stack.
                        NavigationEvent.CloseScreen -> if (activity is NavWrapperActivity) {
                            requireActivity().setResult(Activity.RESULT_CANCELED)
                            requireActivity().finish()
                        } else {
                            findNavController().popBackStack()
                        }
                        is NavigationEvent.SaveImage -> {
                            // The result is set before popping so it waits for the
                            // "Request.Image.Edit" listener; the echoed request code tells that
                            // listener which request this answers.
                            setFragmentResult(
                                "Request.Image.Edit",
                                bundleOf("Arguments.RequestCode" to navArgs.requestCode, "Arguments.UriKey" to event.resultUri),
                            )
                            findNavController().popBackStack()
                        }
                    }
                }
        }
    }
}
