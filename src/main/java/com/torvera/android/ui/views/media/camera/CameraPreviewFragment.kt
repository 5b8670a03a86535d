/*
 * Hosts the camera preview screen. The fragment hands view-model output either to a presenter
 * built over the view binding or to its own navigation and error handling. Two coroutines collect
 * effects and flash events only while the view lifecycle is at least STARTED, and pass each item
 * to a handler. The presenter is created at the end of onViewCreated and detached when the binding
 * is torn down, which is why the handlers call it null-safely. Fatal errors are logged, shown in a
 * snackbar, and end the host activity.
 */
package com.torvera.android.ui.views.media.camera

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import camera.CameraPreviewPresenter
import camera.CameraPreviewViewModel
import com.torvera.android.ui.views.R
import com.torvera.android.ui.views.databinding.FragmentCameraPreviewBinding
import events.CameraPreviewEffect
import events.FlashEvent
import app.ui.extensions.hideKeyboard
import extensions.SnackbarUtils
import fragment.binding.viewBinding
import views.ToolbarStyler
import kotlinx.coroutines.launch
import logging.Logger
import navigation.LorvibexNavigationDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CameraPreviewFragment : Fragment(R.layout.fragment_camera_preview) {

    // Releases the presenter when the view binding is torn down
    private val binding: FragmentCameraPreviewBinding by viewBinding(FragmentCameraPreviewBinding::bind) {
        presenter?.detach()
        presenter = null
    }

    /**
     * Non-null only between onViewCreated and binding teardown; effects that arrive outside that
     * window are dropped by the safe calls.
     */
    private var presenter: CameraPreviewPresenter? = null

    private val errorReporter: Logger by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val viewModel: CameraPreviewViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbar()

        // Launched in the fragment's scope but gated on the view lifecycle, so collection pauses
        // below STARTED and ends once the view is destroyed.
        lifecycleScope.launch {
            viewModel.effects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { processEffect(it) }
        }

        lifecycleScope.launch {
            viewModel.flashEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { processFlashEvent(it) }
        }

        // Set after the collectors launch, but they deliver nothing until the view reaches
        // STARTED, which comes later, so the presenter exists before the first item.
        presenter = CameraPreviewPresenter(binding, this, errorReporter, viewModel)
    }

    private fun showError(errorThrowable: Throwable) {
        errorReporter.log(errorThrowable)
        SnackbarUtils.show(this, requireView(), R.string.camera_preview_error)
    }

    private fun processFlashEvent(flashEvent: FlashEvent) {
        when (flashEvent) {
            is FlashEvent.Available -> {
                presenter?.setFlashMode(flashEvent.mode)
            }
            FlashEvent.Unavailable -> {
                // Nothing in this class makes the flash toggle visible again once it is hidden
                // here.
                binding.flashModeImageView.isGone = true
            }
        }
    }

    private fun processEffect(effect: CameraPreviewEffect) {
        when (effect) {
            is CameraPreviewEffect.NavigateToLorvibex -> {
                requireView().hideKeyboard()
                // With a null uri, the keyboard is still hidden but no navigation happens.
                effect.uri?.let {
                    findNavController().navigate(LorvibexNavigationDirections.toLorvibex(it))
                }
            }
            is CameraPreviewEffect.ShowError -> {
                showError(effect.error)
            }
            is CameraPreviewEffect.PresentPhoto -> {
                presenter?.presentPhoto(effect.photo)
            }
            is CameraPreviewEffect.FatalError -> {
                showFatalError(effect.error)
            }
        }
    }

    private fun setUpToolbar() {
        val toolbar: Toolbar = binding.toolbar
        val navController = findNavController()

        toolbar.setupWithNavController(
            navController,
            AppBarConfiguration(
                navController.graph,
                drawerLayout = null,
                fallbackOnNavigateUpListener = { false }
            )
        )

        ToolbarStyler.setNavigationIcon(
            toolbar = toolbar,
            icon = R.drawable.ic_camera_preview_navigation,
        )
        // Replaces the click listener that setupWithNavController installed, so the icon triggers
        // a back press instead of navigate-up.
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    private fun showFatalError(error: Throwable) {
        errorReporter.log(error)
        SnackbarUtils.show(this, requireView(), R.string.camera_preview_fatal_error)
        // Closes the whole host activity, not just this fragment.
        requireActivity().finish()
    }
}
