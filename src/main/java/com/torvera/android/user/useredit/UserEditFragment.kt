/*
 * Edits the user's profile: name, email, location, bio, an id handle and a profile image. Four
 * view-model flows drive the view: editedStateFlow fills the fields and header, hasChangesFlow
 * enables the save button, uiStateFlow shows progress, error and confirmation dialogs, and
 * effectFlow triggers navigation. User input goes back through onViewEvent as UserEditEvent
 * values, from text watchers, clicks, fragment results and a back-stack result for the id. The
 * first state emission also attaches the text watchers and runs a one-time focus step for the
 * field named by the editType argument.
 */
package com.torvera.android.user.useredit

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.coil.withUserImage
import cookpadid.TorveraIdChangeArgs
import media.chooser.MediaChooserResponse
import app.navigation.actions.NavigationActions
import savedstate.observeNavigationResult
import app.profileedit.UserEditFragmentArgs
import app.profileedit.UserEditViewModel
import app.profileedit.setTextIfChanged
import useredit.EditDialogEffect
import useredit.ImageChooserEffect
import useredit.ProgressKind
import useredit.UserEditEvent
import useredit.UserEditViewState
import fragment.binding.viewBindingWithDefaults
import app.ui.extensions.hideKeyboard
import app.ui.extensions.setDialogMessage
import app.ui.extensions.setEdgeToEdgeScreenView
import app.ui.extensions.setNavigationButton
import app.ui.extensions.showKeyboard
import app.ui.extensions.showToast
import app.ui.helpers.LoadingDialogObserver
import app.media.toAndroidUri
import coil3.load
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.Text
import com.torvera.android.entity.cookpadid.TorveraIdChangeContext
import com.torvera.android.entity.userprofile.UserProfileEditType
import com.torvera.android.user.R
import com.torvera.android.user.databinding.FragmentEditUserBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import coil3.request.crossfade
import com.torvera.android.entity.MediaChooserHostMode

class UserEditFragment : Fragment(R.layout.fragment_edit_user) {
    private val binding: FragmentEditUserBinding by viewBindingWithDefaults(FragmentEditUserBinding::bind)
    private val args: UserEditFragmentArgs by navArgs()
    private val viewModel: UserEditViewModel by viewModel()
    /**
     * Registered as an observer of the view lifecycle in observeDialogViewState. It is dismissed
     * when state loads, when an error is shown and when ImageChooserDismissed ends the screen.
     */
    private val loadingDialog = LoadingDialogObserver()
    /**
     * Kept on the fragment rather than the view, so handleInitialEdit runs once per fragment
     * instance even if the view is recreated. textWatchersAdded, by contrast, resets with each new
     * view.
     */
    private var initialEditPending = true

    companion object {}

    /**
     * Sent on every resume, including returns from the media chooser, image capture and id
     * screens. A fragment result stored while this fragment was stopped is delivered on ON_START,
     * so its ImageUpdated or ImageDeleted event reaches the view model before this one.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onViewEvent(UserEditEvent.ImageUpdateCancelled)
    }

    /**
     * The collectors launched below do not collect until the view lifecycle reaches STARTED, so
     * every listener and observer is in place before the first emission is handled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeScreenView { header }
        setupToolbar()
        setClickListeners()
        updateTorveraIdVisibility()
        observeScreenViewState()
        observeSaveButtonViewState()
        observeDialogViewState()
        observeTorveraIdResult()
        registerImageResultListeners()

        // flowWithLifecycle stops collection when the view lifecycle drops below STARTED and
        // restarts it on return. When the view is destroyed the flow completes, so this coroutine
        // ends with the view even though it uses the fragment's lifecycleScope.
        lifecycleScope.launch {
            viewModel
                .effectFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    handleEvent(it)
                }
        }
    }

    /**
     * Runs inside the state collector, so the 300 ms delay also holds back the next state
     * emission. ICON sends ImageSelectionCancelled instead of focusing a field, and NONE does
     * nothing. Every other type focuses its field and opens the keyboard.
     */
    private suspend fun handleInitialEdit(type: UserProfileEditType) {
        val editText = when (type) {
            UserProfileEditType.NAME -> binding.nameEdit
            UserProfileEditType.TORVERA_ID -> binding.torveraIdEditText
            UserProfileEditType.EMAIL -> binding.emailEdit
            UserProfileEditType.LOCATION -> binding.userLocationEdit
            UserProfileEditType.BIO -> binding.bioEdit
            UserProfileEditType.ICON -> {
                viewModel.onViewEvent(UserEditEvent.ImageSelectionCancelled)
                return
            }
            UserProfileEditType.NONE -> return
        }
        editText.requestFocus()
        // Puts the cursor after the last character, for example at 5 for "Alice", so typing
        // appends.
        editText.setSelection(editText.text.length)
        // Short pause before the keyboard is shown
        delay(300)
        editText.showKeyboard()
    }

    private fun observeDialogViewState() {
        // The observer is added before any dialog state is collected, so loadingDialog sees the
        // view lifecycle before showOrQueue is first called.
        viewLifecycleOwner.lifecycle.addObserver(loadingDialog)
        lifecycleScope.launch {
            viewModel
                .uiStateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { dialogViewState ->
                    when (dialogViewState) {
                        is EditDialogEffect.ShowProgressDialog -> showLoadingDialog(dialogViewState)
                        is EditDialogEffect.ShowErrorDialog -> showErrorMessage(dialogViewState.errorMessage)
                        is EditDialogEffect.ShowSaveConfirmationDialog -> showConfirmDialog(dialogViewState.userState)
                    }.also { }
                }
        }
    }

    private fun observeTorveraIdResult() {
        // currentBackStackEntry here is this fragment's own entry. If it or its savedStateHandle
        // is null, no listener is registered and results under "TORVERA_ID_KEY" are not seen.
        findNavController().currentBackStackEntry?.savedStateHandle?.observeNavigationResult(
            "TORVERA_ID_KEY",
            this,
        ) { newTorveraIdValue: String ->
            updateTorveraIdField(newTorveraIdValue)
        }
    }

    private fun updateTorveraIdField(newTorveraId: String) {
        // This writes the raw value without torvera_id_format. If the watchers are attached, the
        // watcher forwards only the text after the first '@', or the whole string when there is no
        // '@'.
        binding.torveraIdEditText.setTextIfChanged(newTorveraId)
        // The result lands before the recreated view's fields are filled and watched, so the view
        // model is told directly; its republish on resume shows the new handle.
        viewModel.onViewEvent(UserEditEvent.TextDataChanged.TorveraIdTextDataChanged(newTorveraId))
    }

    private fun observeSaveButtonViewState() {
        lifecycleScope.launch {
            viewModel
                .hasChangesFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // The button is disabled whenever the view model reports no changes, so its
                    // click listener cannot fire then.
                    binding.saveButton.isEnabled = it
                }
        }
    }

    private fun observeScreenViewState() {
        lifecycleScope.launch {
            // Uses RESUMED, unlike the other collectors, so the dismissal waits until the fragment
            // is fully resumed.
            viewModel
                .editedStateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    // whenever the data is loaded the loading dialog should be dismissed
                    loadingDialog.dismissDialog()
                }
        }

        lifecycleScope.launch {
            // Local to this coroutine, so each new view starts with false. Watchers are attached
            // only after the first population, so the initial setTextIfChanged calls do not come
            // back as change events.
            var textWatchersAdded = false
            viewModel
                .editedStateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { viewState ->
                    binding.userNameText.text = viewState.name
                    // The header label is reformatted on every emission, while the edit fields go
                    // through setTextIfChanged.
                    binding.torveraIdText.text = getString(R.string.torvera_id_format, viewState.torveraId)
                    binding.nameEdit.setTextIfChanged(viewState.name)
                    binding.emailEdit.setTextIfChanged(viewState.email)
                    binding.userLocationEdit.setTextIfChanged(viewState.location)
                    binding.bioEdit.setTextIfChanged(viewState.bio)
                    // Crossfade is turned off so a repeated emission swaps the image without
                    // animating.
                    binding.userImageView.load(viewState.image) {
                        crossfade(false)
                        withUserImage()
                    }
                    // The edit field holds the id formatted with the same pattern as
                    // torveraIdText.
                    binding.torveraIdEditText.setTextIfChanged(String.format(getString(R.string.torvera_id_format), viewState.torveraId))
                    // Reassigned on each emission, replacing the previous listener. A tap on the
                    // id field sends ImageDeleteCancelled.
                    binding.torveraIdEditText.setOnClickListener {
                        viewModel.onViewEvent(UserEditEvent.ImageDeleteCancelled)
                    }

                    if (!textWatchersAdded) {
                        textWatchersAdded = true
                        addTextWatchers()
                    }
                    if (initialEditPending) {
                        initialEditPending = false
                        handleInitialEdit(args.editType)
                    }
                }
        }
    }

    /**
     * Each watcher forwards the whole field text from afterTextChanged after every edit, so the
     * view model always receives full values, never deltas.
     */
    private fun addTextWatchers() {
        binding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
            override fun afterTextChanged(editable: Editable?) {
                viewModel.onViewEvent(UserEditEvent.TextDataChanged.NameTextDataChanged(editable.toString()))
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
        })

        binding.emailEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                viewModel.onViewEvent(UserEditEvent.TextDataChanged.EmailTextDataChanged(s.toString()))
            }
        })
        binding.userLocationEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                viewModel.onViewEvent(UserEditEvent.TextDataChanged.LocationTextDataChanged(s.toString()))
            }
        })
        binding.bioEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                viewModel.onViewEvent(UserEditEvent.TextDataChanged.BioTextDataChanged(s.toString()))
            }
        })
        binding.torveraIdEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Only the id drops everything up to the first '@': "@anna" becomes "anna", "anna"
                // stays "anna", and "a@b@c" becomes "b@c".
                viewModel.onViewEvent(UserEditEvent.TextDataChanged.TorveraIdTextDataChanged(s.toString().substringAfter('@')))
            }
        })
    }

    private fun handleEvent(event: ImageChooserEffect) {
        // This is also an exhaustive when expression, so every ImageChooserEffect variant needs a
        // branch here.
        when (event) {
            is ImageChooserEffect.LaunchImageChooserActivity -> {
                // Opens the chooser for a single image (IMAGE_CHOOSER_ONLY, multiple selection
                // off), with the delete option taken from the event.
                findNavController().navigate(
                    NavigationActions.toMediaChooser(
                        launchFrom = MediaChooserLaunchFrom.USER,
                        requestCode = 0,
                        lorvibexRecipeId = null,
                        deletable = event.currentImageDeletable,
                        lastSelectedImageUri = null,
                        itemSelectedId = null,
                        replaceableStepAttachmentId = null,
                        mediaChooserHostMode = MediaChooserHostMode.IMAGE_CHOOSER_ONLY,
                        multipleImageChooserMode = false,
                        defaultSelectedTabPosition = 0,
                        isLaunchFromActivity = false
                    )
                )
            }

            // Ends the screen after saving: the progress dialog is closed, the keyboard is hidden
            // so it does not stay over the previous screen, a saved toast is shown and the back
            // stack is popped.
            ImageChooserEffect.ImageChooserDismissed -> {
                loadingDialog.dismissDialog()
                view?.let { it.hideKeyboard() }
                requireActivity().showToast(R.string.profile_saved)
                findNavController().popBackStack()
            }

            is ImageChooserEffect.ImageChooserCameraRequested -> {
                // Not cancelable, so the user must choose: discard pops this screen, and keep
                // editing only closes the dialog.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.discard_changes_title)
                    .setMessage(R.string.discard_changes_message)
                    .setPositiveButton(R.string.discard) { dialog, which ->
                        onDiscardConfirmed(dialog, which)
                    }
                    .setNegativeButton(R.string.keep_editing) { dialog, which ->
                        onDiscardDismissed(dialog, which)
                    }
                    .setCancelable(false)
                    .show()
            }

            is ImageChooserEffect.ImageChooserGalleryRequested -> {
                findNavController().popBackStack()
            }

            // Opens the id change screen in the EDIT_PROFILE context. A value written back under
            // "TORVERA_ID_KEY" reaches updateTorveraIdField.
            ImageChooserEffect.ImageChooserCancelled ->
                findNavController().navigate(
                    R.id.torveraIdChangeFragment,
                    TorveraIdChangeArgs(TorveraIdChangeContext.EDIT_PROFILE).toBundle()
                )
        }.also { }
    }

    private fun onDiscardConfirmed(dialog: DialogInterface, which: Int) {
        findNavController().popBackStack()
    }

    private fun onDiscardDismissed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Passed to setEdgeToEdgeScreenView in onViewCreated, and read through binding each time it is
     * accessed.
     */
    private val header: View
        get() = binding.headerToolbar

    /**
     * The email is captured from the state at the moment the dialog is built, so
     * EmailChangeApproved carries that value even if the field changes later. The cancel button
     * sends nothing, and the dialog closes as AlertDialog buttons do.
     */
    private fun showConfirmDialog(userViewState: UserEditViewState) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.email_change_confirmation_message)
            .setPositiveButton(R.string.save) { dialog, _ ->
                onSaveConfirmed(userViewState, dialog)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                onSaveCancelled(dialog)
            }
            .show()
    }

    private fun onSaveConfirmed(userViewState: UserEditViewState, dialog: DialogInterface) {
        viewModel.onViewEvent(UserEditEvent.EmailChangeApproved(userViewState.email))
    }

    private fun onSaveCancelled(dialog: DialogInterface) {
        // NO-OP
    }

    private fun showErrorMessage(errorMessage: Text) {
        // The progress dialog is closed first so that only the error dialog stays on screen.
        loadingDialog.dismissDialog()
        MaterialAlertDialogBuilder(requireContext())
            .setDialogMessage(errorMessage)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                onErrorDismissed(dialog)
            }
            .show()
    }

    private fun onErrorDismissed(dialog: DialogInterface) {
        // NO-OP
    }

    private fun showLoadingDialog(dialogViewState: EditDialogEffect.ShowProgressDialog) {
        // Assigned as a value, so every ProgressKind must map to a string.
        val messageRes = when (dialogViewState.type) {
            ProgressKind.LOADING -> R.string.loading
            ProgressKind.SAVING -> R.string.saving
        }
        loadingDialog.showOrQueue(requireContext(), messageRes)
    }

    /**
     * Registered on each onViewCreated. Registering again under the same key replaces the earlier
     * listener, and results are delivered only while this fragment is at least STARTED. A single
     * selection goes on to image capture with requestCode 64 and does not reach the view model
     * directly, while deletion and edit results are forwarded as events.
     */
    private fun registerImageResultListeners() {
        setFragmentResultListener("Request.Image.SingleSelected") { _, bundle ->
            val uri = MediaChooserResponse.fromBundle(bundle).requireUri()
            findNavController().navigate(
                NavigationActions.toImageCapture(
                    imageUri = uri.toAndroidUri(),
                    requestCode = 64,
                    isLocalImage = true
                )
            )
        }
        setFragmentResultListener("Request.Image.Deleted") { _, _ ->
            viewModel.onViewEvent(UserEditEvent.ImageDeleted)
        }
        setFragmentResultListener("Request.Image.Edit") { _, bundle ->
            val uri = MediaChooserResponse.fromBundle(bundle).requireUri()
            viewModel.onViewEvent(UserEditEvent.ImageUpdated(uri))
        }
    }

    private fun updateTorveraIdVisibility() {
        // The Torvera ID field is shown only when the navigation argument allows editing it.
        binding.torveraIdTextInputLayout.isVisible = args.allowTorveraIdEdit
    }

    /**
     * Both taps are only forwarded as events; any resulting navigation or dialog comes back
     * through effectFlow or uiStateFlow.
     */
    private fun setClickListeners() {
        binding.changeImageButton.setOnClickListener {
            viewModel.onViewEvent(UserEditEvent.ImageSelectionCancelled)
        }
        binding.saveButton.setOnClickListener {
            viewModel.onViewEvent(UserEditEvent.ImageDeleteConfirmed)
        }
    }

    private fun setupToolbar() {
        binding.headerToolbar.setNavigationButton {
            onNavigateUpRequested()
        }
    }

    /**
     * The fragment does not pop here. Leaving happens only through the handleEvent branches or the
     * discard dialog that the view model's effects trigger.
     */
    private fun onNavigateUpRequested() {
        viewModel.onViewEvent(UserEditEvent.NavigateUpClicked)
    }
}
