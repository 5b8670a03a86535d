/*
 * Shows the image from the navigation arguments in a crop view locked to a 1:1 ratio. Button
 * clicks go to the view model, and the fragment carries out the events it gets back. When the view
 * model supplies a destination file, the crop view saves the cropped image there asynchronously.
 * The completion listener then hands back the result under "Request.Image.Edit" and leaves the
 * screen. Events are collected only while the view's lifecycle is at least STARTED.
 */
package com.torvera.android.ui.views.media.editor

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.extensions.setEdgeToEdgeScreenView
import app.ui.extensions.setNavigationButton
import com.torvera.android.ui.views.databinding.FragmentImageEditorBinding
import com.torvera.imageeditor.imageeditor.CropImageView
import com.google.android.material.snackbar.Snackbar
import fragment.binding.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import navigation.ImageEditor2Args
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R

class ImageEditorFragment : Fragment(R.layout.fragment_image_editor) {

    companion object {
        /**
         * Throws if the bundle lacks the response key, so call it only with bundles delivered
         * under "Request.Image.Edit".
         */
        fun readResult(bundle: Bundle): ImageEditResponseData {
            return requireNotNull(bundle.getParcelable<ImageEditResponseData>("Arguments.ImageEditResponseDataKey"))
        }
    }

    private val binding by viewBinding(FragmentImageEditorBinding::bind)
    private val args by navArgs<ImageEditor2Args>()
    private val viewModel by viewModel<ImageEditorViewModel>()

    private fun bindNextButton() {
        binding.confirmButton.setOnClickListener { onNextClicked(it) }
    }

    private fun onNextClicked(it: View?) {
        viewModel.onViewEvent(ImageEditorViewEvent.NextButtonClicked(args.recipeAuthorUserId))
    }

    private fun bindCancelButton() {
        binding.closeButton.setOnClickListener { onCancelClicked(it) }
    }

    private fun onCancelClicked(view: View?) {
        viewModel.onViewEvent(ImageEditorViewEvent.CancelClicked)
    }

    private fun setupToolbar() {
        with(binding.imageEditorToolbar) {
            setNavigationButton(iconResource = R.drawable.ic_close)
        }
    }

    private fun setupCropView() {
        // Loading is asynchronous, and the 1:1 ratio limits the crop to square selections.
        binding.cropView.setImageUriAsync(args.imageUri)
        binding.cropView.setAspectRatio(1, 1)
        // Fires after saveCroppedImageAsync finishes, so onCropComplete runs only after a save
        // event has been handled.
        binding.cropView.setOnCropImageCompleteListener { _, result -> onCropComplete(result) }
    }

    private fun onCropComplete(result: CropImageView.CropResult) {
        val uri = result.uri

        // A result is returned only when the crop succeeded and produced a uri; in any other case
        // the user stays on the screen and sees a snackbar.
        if (result.isSuccessful && uri != null) {
            val responseData = bundleOf(
                "Arguments.ImageEditResponseDataKey" to ImageEditResponseData(uri, args.requestCode),
            )
            // The two paths deliver the result through different fragment managers and in opposite
            // order, so listeners must be registered on the matching manager for the way the
            // screen was opened.
            if (args.isFromNavigation) {
                findNavController().popBackStack()
                activity?.supportFragmentManager?.setFragmentResult("Request.Image.Edit", responseData)
            } else {
                parentFragmentManager.setFragmentResult("Request.Image.Edit", responseData)
                parentFragmentManager.popBackStack()
            }
        } else {
            Snackbar.make(requireView(), R.string.crop_image_failed, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun handleEvent(event: ImageEditorEvent) {
        when (event) {
            is ImageEditorEvent.LaunchCreatePhotoCommentScreen ->
                binding.cropView.saveCroppedImageAsync(event.getDestFile()?.let { Uri.fromFile(it) })
            // Each event turns the image a further 90 degrees the other way; for example, 0
            // becomes -90, then -180.
            ImageEditorEvent.RotateEvent -> binding.cropView.rotatedDegrees = binding.cropView.rotatedDegrees - 90
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeScreenView { binding.imageEditorToolbar }
        setupToolbar()
        setupCropView()
        bindCancelButton()
        bindNextButton()
        // flowWithLifecycle stops collection below STARTED and restarts it on return, so events
        // wait in the channel while the view is stopped.
        viewModel.getEvents()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::handleEvent)
            .launchIn(lifecycleScope)
    }

    /**
     * Parcelable so it can travel inside the result bundle together with the caller's request
     * code.
     */
    @Parcelize
    data class ImageEditResponseData(
        val uri: Uri,
        val requestCode: Int,
    ) : Parcelable
}
