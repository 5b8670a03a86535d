package camera

import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.torvera.android.ui.views.databinding.FragmentCameraPreviewBinding
import imagepicker.ImageChooserContract
import kotlinx.coroutines.launch
import logging.Logger
import media.chooser.ImageChooserRequest
import java.io.File

/**
 * Drives the camera page's views. The device's camera is not rebuilt here: a photo is taken with the device's camera
 * app (ImageChooserContract) into a new cache file, which the page then presents to confirm. With no camera the view
 * model is told so, and the page ends with its error.
 */
class CameraPreviewPresenter(
    private val binding: FragmentCameraPreviewBinding,
    fragment: Fragment,
    private val logger: Logger,
    private val viewModel: CameraPreviewViewModel,
) {
    private var photo: File? = null
    private val launcher: ActivityResultLauncher<ImageChooserRequest> =
        fragment.registerForActivityResult(ImageChooserContract()) { uri ->
            val taken = photo
            if (uri != null && taken != null) viewModel.onPhotoTaken(taken)
        }

    init {
        if (!fragment.requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            viewModel.onCameraUnavailable(IllegalStateException("This device has no camera"))
        } else {
            // the camera app keeps its own flash setting
            viewModel.onCameraReady(null)
            binding.captureButton.setOnClickListener {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        val file = viewModel.createPhotoFile().also { photo = it }
                        launcher.launch(ImageChooserRequest(requestCode = 0, uri = Uri.fromFile(file)))
                    } catch (e: Exception) {
                        logger.log(e)
                        viewModel.onCaptureFailed(e)
                    }
                }
            }
        }
    }

    fun setFlashMode(mode: Int) {
        binding.flashModeImageView.isVisible = true
        binding.flashModeImageView.setImageLevel(mode)
    }

    fun presentPhoto(photo: File) {
        binding.photoImageView.setImageURI(Uri.fromFile(photo))
        binding.photoImageView.isVisible = true
        binding.confirmButton.isVisible = true
        binding.confirmButton.setOnClickListener { viewModel.onPhotoConfirmed(photo) }
    }

    fun detach() {
        launcher.unregister()
        binding.captureButton.setOnClickListener(null)
        binding.confirmButton.setOnClickListener(null)
    }
}
