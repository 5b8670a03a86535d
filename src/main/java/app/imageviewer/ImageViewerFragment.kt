/*
 * Shows one Image in a zoomable view that Coil loads, with a view model deciding what the view
 * does. When the view is created, the fragment subscribes to the view model's flows and then sends
 * the Image from its arguments as ImageSelectedEvent. Each value on the image flow starts a Coil
 * request, and the request's listener reports success, error and cancellation back as events. The
 * loadState flow drives the progress view, the image's visibility and a retry dialog. The effects
 * and actions flows control the host's controls through ImageViewerListener and navigate back.
 */
package app.imageviewer

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.ZoomableImageBinding as FragmentImageViewerBinding
import app.views.R
import coil3.imageLoader
import com.torvera.android.entity.Image
import fragment.binding.viewBinding
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.target

class ImageViewerFragment : Fragment(R.layout.fragment_image_viewer) {

    private val binding by viewBinding(FragmentImageViewerBinding::bind)

    private val viewModel: ImageViewerViewModel by viewModel()

    private var listener: ImageViewerListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checks the host activity first, then the parent fragment; if neither implements the
        // interface, the listener stays null and every listener?. call is skipped.
        listener = (context as? ImageViewerListener) ?: (parentFragment as? ImageViewerListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection only begins once the view lifecycle reaches STARTED, so these collectors are
        // ready before any values posted from here arrive.
        subscribeToViewStates()
        loadImageFromArguments()
    }

    private fun loadImage(image: Image) {
        with(binding.zoomImage) {
            // The image is reset to fit the screen and hidden while it reloads; the LoadingState
            // branch of the loadState collector makes it visible again.
            displayType = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
            visibility = View.INVISIBLE
        }

        val imageRequest = ImageRequest.Builder(binding.zoomImage.context)
            .data(image.copy(shouldLoadFromLocal = false, focusOption = null))
            .target(binding.zoomImage)
            .listener(object : ImageRequest.Listener {
                // Starting a request sends no event, so the loader is left as it is.
                override fun onStart(request: ImageRequest) {
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    viewModel.onViewEvent(LoadSucceeded)
                }

                override fun onError(request: ImageRequest, result: ErrorResult) {
                    viewModel.onViewEvent(LoadError)
                }

                // A cancelled request is reported as CloseEvent, not as an error.
                override fun onCancel(request: ImageRequest) {
                    viewModel.onViewEvent(CloseEvent)
                }
            }).build()

        // The request runs asynchronously, and its outcome comes back only through the listener
        // callbacks above.
        binding.zoomImage.context.imageLoader.enqueue(imageRequest)
    }

    private fun loadImageFromArguments() {
        // If there are no arguments or no "imageKey" entry, a default Image() is used; the key
        // must match the one newInstance writes.
        val image = arguments?.getParcelable<Image>("imageKey") ?: Image()
        viewModel.onViewEvent(ImageSelectedEvent(image))
    }

    private fun hideLoader() {
        binding.progress.visibility = View.GONE
    }

    private fun showLoader() {
        binding.progress.visibility = View.VISIBLE
    }

    private fun popBackStack() = findNavController().popBackStack()

    /**
     * Each LoadState value maps to one UI change: IdleState shows the progress view, LoadingState
     * hides it and reveals the image, and LoadFailed hides it and opens the retry dialog.
     */
    private fun subscribeToLoadImageState() {
        viewModel.loadState.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
            .onEach {
                when (it) {
                    LoadingState -> {
                        hideLoader()

                        with(binding.zoomImage) {
                            visibility = View.VISIBLE
                        }
                    }
                    LoadFailed -> {
                        hideLoader()
                        showErrorDialog()
                    }
                    IdleState -> showLoader()
                }
            }.launchIn(lifecycleScope)
    }

    private fun subscribeToViewStates() {
        viewModel.image.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
            .onEach(::loadImage)
            .launchIn(lifecycleScope)

        subscribeToLoadImageState()

        // The effects flow emits ControlsVisibility values, which are passed on to the listener.
        viewModel.effects.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
            .onEach(::applyControlsVisibility)
            .launchIn(lifecycleScope)

        viewModel.actions.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
            .onEach {
                when (it) {
                    NavigateBack -> {
                        // The listener is asked to show the controls before the back stack is
                        // popped.
                        listener?.showControls()
                        popBackStack()
                    }
                }
            }.launchIn(lifecycleScope)
    }

    private fun applyControlsVisibility(controlsVisibilityState: ControlsVisibility) {
        when (controlsVisibilityState) {
            ControlsHidden -> listener?.showControls()
            ControlsVisible -> listener?.hideControls()
        }
    }

    /**
     * The dialog's only button sends RetryClicked, and the view model decides how to reload.
     */
    private fun showErrorDialog() =
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.image_viewer_load_error)
            .setPositiveButton(R.string.retry) { _, _ ->
                viewModel.onViewEvent(RetryClicked)
            }.show()

    companion object {
        // The Image is stored under "imageKey", the same key loadImageFromArguments reads back as
        // a Parcelable.
        fun newInstance(image: Image) = ImageViewerFragment().apply {
            arguments = bundleOf("imageKey" to image)
        }
    }
}
