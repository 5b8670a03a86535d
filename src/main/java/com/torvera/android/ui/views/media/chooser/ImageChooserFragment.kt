/*
 * Shows a grid of images for the user to pick from and returns the choice to the hosting activity
 * as an activity result. The view model drives the screen: onViewCreated collects four of its
 * flows while the view is at least STARTED, and routes each one to a handler. Those handlers
 * update the grid, open dialogs, start a gallery or comment screen, or set the result and finish
 * the activity. Picks come back either through the two activity-result launchers or as view model
 * events. The params from the arguments bundle decide the returned extras and where navigation
 * goes.
 */
package com.torvera.android.ui.views.media.chooser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import args.BundleWrapper
import com.torvera.android.entity.ImageChooserData
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.MediaChooserParams
import com.torvera.android.ui.views.R
import com.torvera.android.ui.views.databinding.FragmentImageChooserBinding
import decoration.GridSpacingItemDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import navdirections.CooksnapNavigationDirections
import gallery.GalleryContract
import imagechooser.Back
import imagechooser.Cancel
import imagechooser.ImageChooserEvent
import imagechooser.ImageChooserState
import imagechooser.ImageItem
import imagechooser.ShowDiscardDialog
import imagechooser.ShowGallery
import imagechooser.ShowImagePreview
import imagechooser.ShowImages
import imagechooser.ShowLoading
import imagechooser.ShowRetryDialog
import imagegrid.ImageChooserAdapter
import media.MediaScannerHelper
import media.UriConverter
import mediachooser.ImageChooserAttachment
import mediachooser.ImageChooserViewModel
import mediachooser.ImageSelection
import mediachooser.MediaChooserCallbacks
import mediachooser.MediaChooserHost
import navigator.NavigationRequest
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import picker.ImagePickerContract
import presentation.ImageChooserPresenter
import request.EventRequest
import retry.ImageRetryHandler
import utils.ThemeUtils
import fragment.binding.viewBinding
import java.io.File
import java.net.URI
import kotlinx.coroutines.launch

class ImageChooserFragment : Fragment(R.layout.fragment_image_chooser), MediaChooserHost {

    /**
     * Read on first use and throws if the fragment was built without the "mediaChooserParams"
     * argument, so create in Factory is how they are supplied. Because it is lazy, the failure
     * appears only when something first touches params, such as creating the view model or the
     * adapter.
     */
    private val params by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable<MediaChooserParams>("mediaChooserParams")
            ?: throw IllegalArgumentException("Cannot open image chooser without MediaChooserParams.")
    }

    /**
     * The cleanup lambda detaches the adapter from the RecyclerView when the binding is released,
     * so the grid does not stay attached to the adapter past its view.
     */
    private val binding: FragmentImageChooserBinding by viewBinding(FragmentImageChooserBinding::bind) {
        imageChooserGallery.adapter = null
    }

    /**
     * params is passed in when the view model is built, so the arguments must already be set
     * before the view model is first accessed.
     */
    private val viewModel: ImageChooserViewModel by viewModel { parametersOf(params) }

    /**
     * Gets this fragment and params.selectionLimit. It is injected once per fragment instance and
     * attached again in setupGallery each time a view is created.
     */
    private val adapter: ImageChooserAdapter by inject {
        parametersOf(this, params.selectionLimit)
    }

    /**
     * Set from outside through MediaChooserHost; while it is null, preview states are dropped.
     */
    override var callbacks: MediaChooserCallbacks? = null

    /**
     * Assigned at the end of onViewCreated; until then, presenter?.cancel() in the discard dialog
     * and the Dismiss event does nothing.
     */
    private var presenter: ImageChooserPresenter? = null

    /**
     * Written by onUriSelected and handed to the media scanner in onImageChosen; it stays null if
     * no uri came through that path.
     */
    private var lastSelectedUri: Uri? = null

    /**
     * Receives the result of the comment screen started by navigateWithImage. RESULT_OK with a uri
     * sends the selection back to the view model together with the returned data. RESULT_CANCELED
     * sets the activity result without finishing, and any other code is ignored.
     */
    private val navigationLauncher = registerForActivityResult(ImagePickerContract()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                result.uri?.let { uri ->
                    viewModel.selectImage(ImageSelection(uri, result.data))
                }
            }
            Activity.RESULT_CANCELED -> requireActivity().setResult(result.resultCode)
        }
    }

    /**
     * Both gallery requests, from OpenGallery and from onUriSelected, return here. A null result
     * or a failed conversion is ignored; otherwise the pick goes through onImageSelected like any
     * other.
     */
    private val eventLauncher = registerForActivityResult(GalleryContract()) { uri ->
        uri?.let { UriConverter.toJavaUri(it) }?.also { onImageSelected(it) }
    }

    /**
     * Host navigation becomes a view model action; the fragment does not close itself and waits
     * for the state or event that follows.
     */
    override fun onBack() {
        viewModel.submitAction(Back)
    }

    override fun onCancel() {
        viewModel.submitAction(Cancel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupGallery()
        // viewStates goes to handleUiAction, which drives the grid, the loading indicator and the
        // dialogs. Collection pauses when the view drops below STARTED and resumes when it
        // restarts.
        lifecycleScope.launch {
            viewModel.viewStates()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { viewState ->
                    handleUiAction(viewState)
                }
        }

        // uiActions goes to handleViewState, which acts only on ShowImagePreview.
        lifecycleScope.launch {
            viewModel.uiActions()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { uiAction ->
                    handleViewState(uiAction)
                }
        }

        lifecycleScope.launch {
            viewModel.attachments()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { attachment ->
                    handleAttachment(attachment)
                }
        }

        lifecycleScope.launch {
            viewModel.events()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    handleEvent(event)
                }
        }

        // The collectors wait for STARTED, which comes after onViewCreated, so presenter is set
        // before any of their handlers run.
        presenter = get { parametersOf(this, viewModel) }
    }

    /**
     * Acts only on a null file: it shows a toast, sets RESULT_CANCELED and finishes the activity.
     * finish() does not stop the caller, so the caller must still return on null.
     */
    private fun finishIfFileMissing(file: File?) {
        if (file == null) {
            ThemeUtils.showToast(requireContext(), R.string.image_chooser_missing_file_error)
            requireActivity().setResult(Activity.RESULT_CANCELED)
            requireActivity().finish()
        }
    }

    /**
     * Confirming calls presenter.cancel(); the negative button only closes the dialog.
     */
    private fun showDiscardDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.image_chooser_discard_title)
            .setMessage(R.string.image_chooser_discard_message)
            .setPositiveButton(R.string.image_chooser_discard_confirm) { _, _ -> presenter?.cancel() }
            .setNegativeButton(R.string.image_chooser_dialog_cancel) { _, _ -> /* no-op */ }
            .show()
    }

    /**
     * The retry handler is fetched from Koin only when the user confirms.
     */
    private fun showRetryDialog() {
        AlertDialogBuilder(requireContext())
            .setMessage(R.string.image_chooser_retry_message)
            .setPositiveButton(R.string.image_chooser_retry_confirm) { _, _ -> get<ImageRetryHandler>().retry(requireContext()) }
            .setNegativeButton(R.string.image_chooser_dialog_cancel) { _, _ -> /* no-op */ }
            .show()
    }

    private fun returnSelectedItem() {
        val returnIntent = Intent()
            .putExtra("Arguments.ItemSelectedIdKey", params.itemSelectedId)
            .putExtra("Arguments.AttachmentId", params.attachmentId)
        // result code 2: an already selected item was picked again
        requireActivity().setResult(2, returnIntent)
        requireActivity().finish()
    }

    /**
     * The parameter lastSelectedUri shadows the field of the same name. Example: two picked URIs
     * become a two-element ArrayList under "Arguments.UriListKey", and the last one is also put
     * separately under the original-uri key.
     */
    private fun returnSelectedUris(parameterUris: List<URI>, lastSelectedUri: URI) {
        val uris = parameterUris.map { UriConverter.toUri(it) }
        val returnIntent = Intent()
            .putParcelableArrayListExtra("Arguments.UriListKey", ArrayList(uris))
            .putExtra("Arguments.ItemSelectedIdKey", params.itemSelectedId)
            .putExtra("Arguments.AttachmentId", params.attachmentId)
            .putExtra("Arguments.LastSelectedImageOriginalUriKey", UriConverter.toUri(lastSelectedUri))
        // result code 3: several images were chosen
        requireActivity().setResult(3, returnIntent)
        requireActivity().finish()
    }

    /**
     * The when has a single branch, ImageChosen, which carries the uri, the file and an optional
     * comment.
     */
    private fun handleAttachment(attachment: ImageChooserAttachment) {
        when (attachment) {
            is ImageChooserAttachment.ImageChosen -> {
                onImageChosen(attachment.uri, attachment.file, attachment.comment)
            }
        }
    }

    /**
     * The result is set first, and only then does the code choose between finishing and opening
     * the comment screen. Example: with params.comment = "x" and comment = null it navigates; with
     * params.comment = null it finishes.
     */
    private fun onImageChosen(uri: URI, file: File?, comment: String?) {
        finishIfFileMissing(file)
        // Stops here so that nothing below runs without a file.
        if (file == null) return
        // Scans the uri stored by onUriSelected, not the chosen file.
        get<MediaScannerHelper>().scanFile(lastSelectedUri)
        // The file is present here, so the result uri is taken from it.
        val imageUri: Uri? = when (file) {
            null -> null
            else -> file.toUri()
        }
        // Sets result code 1 without finishing; the branch below either finishes or navigates.
        returnResult(imageUri, UriConverter.toUri(uri), comment)
        when {
            params.comment != null && comment == null -> {
                navigateWithImage(imageUri)
            }
            else -> {
                requireActivity().finish()
            }
        }
    }

    private fun setupGallery() {
        // The column count comes from resources, so it can differ between configurations.
        val spanCount = resources.getInteger(R.integer.image_chooser_span_count)
        binding.imageChooserGallery.setHasFixedSize(true)
        binding.imageChooserGallery.layoutManager = GridLayoutManager(requireContext(), spanCount)
        // Added on the RecyclerView of the current binding, which is rebuilt together with the
        // view.
        binding.imageChooserGallery.addItemDecoration(
            GridSpacingItemDecoration(requireContext(), R.dimen.image_chooser_grid_spacing)
        )
        binding.imageChooserGallery.adapter = adapter
    }

    private fun showGallery() {
        binding.imageChooserProgressBar.isGone = true
        binding.imageChooserGallery.isVisible = true
    }

    /**
     * isInvisible keeps the grid's layout space, while showGallery uses isGone to remove the
     * progress bar from the layout.
     */
    private fun showLoading() {
        binding.imageChooserProgressBar.isVisible = true
        binding.imageChooserGallery.isInvisible = true
    }

    private fun showImages(items: List<ImageItem>, selected: ImageItem?) {
        // The items are copied into a new mutable list, so the adapter does not hold the state's
        // own list.
        val adapterList: MutableList<ImageItem> = mutableListOf()
        adapterList.addAll(items)
        adapter.setItems(adapterList)
        // indexOf returns -1 when selected is null or not among the items.
        binding.imageChooserGallery.scrollToPosition(items.indexOf(selected))
        showGallery()
    }

    private fun showError() {
        ThemeUtils.showToast(requireContext(), R.string.image_chooser_load_error, Toast.LENGTH_LONG)
    }

    /**
     * Events are one-off actions, unlike the states, and each maps to a single call here.
     */
    private fun handleEvent(event: ImageChooserEvent) {
        when (event) {
            is ImageChooserEvent.ShowUnknownError -> {
                ThemeUtils.showToast(requireContext(), R.string.image_chooser_unknown_error)
            }
            is ImageChooserEvent.ImageSelected -> {
                onImageSelected(event.uri)
            }
            is ImageChooserEvent.Dismiss -> {
                presenter?.cancel()
            }
            is ImageChooserEvent.OpenGallery -> {
                // Opens the gallery with no uri attached; the pick returns through eventLauncher.
                eventLauncher.launch(EventRequest(10, null))
            }
            is ImageChooserEvent.ReturnSelectedItem -> {
                returnSelectedItem()
            }
            is ImageChooserEvent.UriSelected -> {
                onUriSelected(event.uri)
            }
            is ImageChooserEvent.ReturnSelectedUris -> {
                returnSelectedUris(event.uris, event.uri)
            }
            is ImageChooserEvent.ShowLoadError -> {
                showError()
            }
            // Navigates inside the nav graph to the recipe search destination.
            ImageChooserEvent.NavigateToLorvibex -> {
                findNavController().navigate(CooksnapNavigationDirections.toRecipeSearch())
            }
            ImageChooserEvent.ShowFailure -> {
                ThemeUtils.showToast(requireContext(), R.string.image_chooser_failure)
            }
        }
    }

    /**
     * Only ShowImagePreview does anything here, and it passes its uri and comment to callbacks.
     * The other states are handled by handleUiAction.
     */
    private fun handleViewState(viewState: ImageChooserState) {
        when (viewState) {
            is ShowImagePreview -> {
                callbacks?.showImage(viewState.uri)
                callbacks?.setComment(viewState.comment)
            }
            ShowDiscardDialog,
            ShowRetryDialog,
            ShowGallery,
            ShowLoading,
            is ShowImages -> {
                // no-op
            }
        }
    }

    /**
     * The reverse of handleViewState: every state except ShowImagePreview updates this fragment's
     * own views or opens a dialog.
     */
    private fun handleUiAction(viewState: ImageChooserState) {
        when (viewState) {
            is ShowImages -> {
                showImages(viewState.items, viewState.selected)
            }
            is ShowDiscardDialog -> {
                showDiscardDialog()
            }
            is ShowRetryDialog -> {
                showRetryDialog()
            }
            is ShowLoading -> {
                showLoading()
            }
            is ShowGallery -> {
                showGallery()
            }
            is ShowImagePreview -> {
                // no-op
            }
        }
    }

    /**
     * The field is written even when conversion gives null, which clears an earlier value. The
     * gallery request starts only for a non-null uri.
     */
    private fun onUriSelected(uri: URI) {
        val uriToSelect = UriConverter.toUri(uri)
        lastSelectedUri = uriToSelect
        uriToSelect?.let {
            eventLauncher.launch(EventRequest(9, uriToSelect))
        }
    }

    /**
     * The comment extra may be null when the pick carried none.
     */
    private fun returnResult(uri: Uri?, lastSelectedImageOriginalUri: Uri?, comment: String?) {
        val returnIntent = Intent()
            .putExtra("Arguments.UriKey", uri)
            .putExtra("Arguments.LastSelectedImageOriginalUriKey", lastSelectedImageOriginalUri)
            .putExtra("Arguments.ItemSelectedIdKey", params.itemSelectedId)
            .putExtra("Arguments.AttachmentId", params.attachmentId)
            .putExtra("Arguments.CommentText", comment)
        // result code 1: a single image was chosen; the activity is finished by the caller
        requireActivity().setResult(1, returnIntent)
    }

    private fun onImageSelected(uri: URI) {
        // From lorvibex, the image goes straight to the lorvibex screen and skips view model
        // selection.
        if (params.launchFrom == MediaChooserLaunchFrom.LORVIBEX) {
            // params.lorvibexId is passed along with the converted image uri.
            findNavController().navigate(
                CooksnapNavigationDirections.toLorvibexWithImage(UriConverter.toUri(uri), params.lorvibexId)
            )
        } else {
            viewModel.selectImage(ImageSelection(uri, null))
        }
    }

    /**
     * Does nothing when params.comment is null, so onImageChosen calls it only when that value is
     * present.
     */
    private fun navigateWithImage(uri: Uri?) {
        val comment = params.comment
        if (comment != null) {
            val data = BundleWrapper(ImageChooserData(uri.toString(), comment)).toBundle()
            // The result of this destination comes back to navigationLauncher.
            val request = NavigationRequest(R.id.image_chooser_comment_destination, data, 43)
            navigationLauncher.launch(request)
        }
    }

    companion object Factory {

        /**
         * Packs the params under the key that the params property reads back.
         */
        fun create(mediaChooserParams: MediaChooserParams): ImageChooserFragment {
            return ImageChooserFragment().apply {
                arguments = bundleOf("mediaChooserParams" to mediaChooserParams)
            }
        }
    }
}
