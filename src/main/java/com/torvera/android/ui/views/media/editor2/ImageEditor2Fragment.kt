/*
 * Shows the image editor as a Compose view and turns the view model's action stream into
 * navigation. A close action either finishes the wrapping activity as cancelled or pops the back
 * stack. A save action first posts a fragment result, then pops the back stack. The result carries
 * the request code from the navigation arguments, the image Uri, and a focus option whose three
 * numbers are cut to six decimals. The view model is created by Koin and scoped to this fragment.
 */
package com.torvera.android.ui.views.media.editor2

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
import com.torvera.android.entity.Image
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import app.mise.compose.createComposeView
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ImageEditor2Fragment : Fragment() {

    private val navArgs by navArgs<ImageEditor2FragmentArgs>()
    private val viewModel: ImageEditor2ViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createComposeView {
        ImageEditorScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // Actions are collected only while the view is at least STARTED. Collection stops when
            // the view drops below that state and starts again when it returns, so no navigation
            // runs while the view is stopped.
            viewModel.actions.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { action ->
                    when (action) {
                        EditorAction.CloseScreen -> closeScreen()
                        is EditorAction.SaveImage -> {
                            // The result is posted before the pop, so it is already waiting under
                            // this request key when the calling screen becomes active again. The
                            // request code lets the caller tell which request the result answers.
                            setFragmentResult(
                                "Request.Image.Edit",
                                bundleOf(
                                    "Arguments.RequestCode" to navArgs.requestCode,
                                    "Arguments.UriKey" to action.imageUri,
                                    "Arguments.ImageFocusOptionKey" to Image.FocusOption(
                                        BigDecimal(action.relativeToCenterX.toString()).setScale(6, RoundingMode.FLOOR).toFloat(),
                                        BigDecimal(action.relativeToCenterY.toString()).setScale(6, RoundingMode.FLOOR).toFloat(),
                                        BigDecimal(action.zoomFactor.toString()).setScale(6, RoundingMode.FLOOR).toFloat()
                                    )
                                )
                            )
                            findNavController().popBackStack()
                        }
                    }
                }
        }
    }

    private fun closeScreen() {
        // If this screen runs inside the wrapping activity, there is no earlier destination to
        // return to, so the whole activity ends with a cancelled result.
        if (activity is NavWrapperActivity) {
            requireActivity().setResult(Activity.RESULT_CANCELED)
            requireActivity().finish()
        } else {
            findNavController().popBackStack()
        }
    }
}
