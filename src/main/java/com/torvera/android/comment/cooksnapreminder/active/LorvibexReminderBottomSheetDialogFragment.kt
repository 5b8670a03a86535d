/*
 * Shows a reminder bottom sheet that relays a view model's state and effect flows to two view
 * controllers and to navigation. Navigation arguments supply the view model's initial data. The
 * state flow switches cancelability and enables or disables the controllers. The effect flow
 * triggers back, the media chooser, profile navigation or the intro web page. A picked photo, a
 * cancel and a drag-to-hide all return to the view model as events.
 */
package com.torvera.android.comment.cooksnapreminder.active

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.comment.R
import com.torvera.android.comment.databinding.FragmentBottomSheetLorvibexReminderBinding
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cooksnapreminder.ContainerController
import cooksnapreminder.LorvibexReminderViewModel
import cooksnapreminder.Dependencies
import cooksnapreminder.ViewEffect
import cooksnapreminder.ViewState
import dismissoptions.DismissOptionsController
import events.CooksnapPhotoEvent
import events.CooksnapReminderEvent
import imageloader.ImageLoader
import kotlinx.coroutines.launch
import mediaargs.MediaChooserArgs
import mediachooser.MediaChooserContract
import navigation.NavigationDirections
import navrequest.NavigationRequest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fragment.binding.viewBinding
import webview.WebviewFragmentArgs

/**
 * Lorvibex reminder sheet. It starts non-cancelable and becomes cancelable only on
 * ViewState.Ready. Dismissed and Visible make it non-cancelable again.
 */
internal class LorvibexReminderBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Binds with bind rather than inflate, so it wraps the view returned from onCreateView and is
     * usable only after that view exists.
     */
    private val binding by viewBinding(FragmentBottomSheetLorvibexReminderBinding::bind)

    /**
     * Both controllers stay null until onViewCreated builds them, so the safe calls here and in
     * releaseControllers do nothing before then.
     */
    private var containerController: ContainerController? = null
    private var dismissOptionsController: DismissOptionsController? = null

    /**
     * The view model is created lazily from the navigation arguments' initialData, so those
     * arguments are read only on first access, not at construction.
     */
    private val viewModel: LorvibexReminderViewModel by viewModel { parametersOf(reminderStore.initialData) }
    private val reminderStore by navArgs<Dependencies>()

    /**
     * Passed to ContainerController in onViewCreated and tied to this fragment.
     */
    private val lifecycleObserver = ImageLoader.get(this)

    /**
     * Registered as a field, during construction, because the Activity Result API requires
     * registration before the fragment reaches the created state.
     */
    private val resultLauncher: ActivityResultLauncher<NavigationRequest> = registerForActivityResult(
        MediaChooserContract(),
    ) { mediaResult ->
        val resultCode = mediaResult.resultCode
        // Only result code 1 with a non-null uri becomes an upload event; every other code, or a
        // null uri, is dropped without notifying the view model.
        if (resultCode == 1) {
            mediaResult.uri?.let { imageUri ->
                viewModel.onPhotoEvent(
                    CooksnapPhotoEvent.Upload(
                        imageUri,
                        mediaResult.orientation,
                    ),
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The listener runs on every show, including the dialog?.show() in the Visible branch,
            // so the behavior setup below repeats each time the sheet reappears.
            setOnShowListener {
                if (this is BottomSheetDialog) {
                    behavior.apply {
                        H0(BottomSheetBehavior.STATE_EXPANDED)
                        x0(true)
                        q0(
                            object : BottomSheetBehavior.BottomSheetCallback() {
                                override fun onStateChanged(bottomSheet: View, newState: Int) {
                                    // Dragging the sheet fully hidden sends the same Dismiss event
                                    // as onCancel, so the view model sees one event for both ways
                                    // of closing.
                                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                        viewModel.onEvent(CooksnapReminderEvent.Dismiss)
                                    }
                                }

                                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                            }
                        )
                    }
                }
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.Ui_MaterialSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before the view is returned, so taps outside and back presses cannot cancel the
        // sheet until a Ready state arrives.
        isCancelable = false
        return inflater.inflate(R.layout.fragment_bottom_sheet_lorvibex_reminder, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Effect handling touches no controller, so starting it before the controllers are built
        // is harmless.
        setupObservers()

        containerController = ContainerController(
            binding.lorvibexReminderContainerView,
            lifecycleObserver,
            viewLifecycleOwner,
            viewModel,
        )

        dismissOptionsController = DismissOptionsController(
            binding.lorvibexReminderDismissOptionsContainerView,
            viewModel,
        )

        // Launched after both controllers are assigned, so the first emitted state finds them
        // non-null. Collection pauses whenever the view lifecycle drops below STARTED.
        lifecycleScope.launch {
            viewModel.viewState()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { viewState ->
                    when (viewState) {
                        ViewState.Dismissed -> releaseControllers()
                        ViewState.Ready -> {
                            isCancelable = true
                            containerController?.enable()
                            dismissOptionsController?.enable()
                        }
                        // The controllers are disabled before the dialog is shown again, so the
                        // reshown sheet stays inert and non-cancelable until a later Ready.
                        ViewState.Visible -> {
                            releaseControllers()
                            dialog?.show()
                        }
                    }
                }
        }
    }

    private fun setupObservers() {
        lifecycleScope.launch {
            viewModel.viewEffects()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        is ViewEffect.Back -> handleBackPress()
                        is ViewEffect.OpenMediaChooser -> resultLauncher.launch(
                            NavigationRequest(
                                R.id.mediaChooserFragment,
                                MediaChooserArgs(
                                    mediaChooserLaunchFrom = MediaChooserLaunchFrom.LORVIBEX,
                                ).toBundle(),
                                43,
                            ),
                        )
                        is ViewEffect.OpenProfile -> findNavController().navigate(
                            NavigationDirections.openLorvibex(
                                event.data.lorvibex,
                                event.data.isFollowingSuggest,
                                LoggingContext(
                                    eventRef = ProfileVisitLogEventRef.LORVIBEX_REMINDER,
                                ),
                            ),
                        )
                        // The intro opens in a separate wrapper activity hosting a web view, with
                        // its title and link taken from string resources.
                        ViewEffect.OpenIntro -> {
                            val context = requireContext()
                            val title = getString(R.string.lorvibex_intro_title)
                            val link = getString(R.string.lorvibex_intro_link)
                            NavWrapperActivity.start(
                                context,
                                R.id.webViewFragment,
                                WebviewFragmentArgs(link, title).toBundle(),
                            )
                        }
                    }
                }
        }
    }

    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    private fun handleBackPress() = activity?.onBackPressed()

    /**
     * Shared by the Dismissed and Visible states; it undoes everything the Ready branch turns on.
     */
    private fun releaseControllers() {
        isCancelable = false
        containerController?.disable()
        dismissOptionsController?.disable()
    }

    /**
     * Reachable only after Ready has made the sheet cancelable; it reports Dismiss to the view
     * model.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.onEvent(CooksnapReminderEvent.Dismiss)
    }

    /**
     * Dismissal sends no event, so the view model hears of a close only from a cancel or from the
     * hidden state.
     */
    override fun onDismiss(dialog: DialogInterface) = Unit
}
