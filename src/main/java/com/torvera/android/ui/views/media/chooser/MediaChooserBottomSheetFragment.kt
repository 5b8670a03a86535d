/*
 * Hosts a Compose media chooser in a bottom sheet and sends each screen callback to
 * MediaChooserViewModel as a MediaChooserEvent. It then reacts to the MediaChooserSelection values
 * that the view model's events flow emits. A selection either starts a camera flow through one of
 * the two activity result launchers or is delivered back to the caller. When the hosting activity
 * is a NavWrapperActivity, delivery sets an Intent result and finishes that activity; otherwise it
 * posts a fragment result under a request key and dismisses the sheet. onViewCreated fills params
 * before collecting events, and capturedUri holds the capture target from launch until the
 * captured image is broadcast for scanning.
 */
package com.torvera.android.ui.views.media.chooser

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.MediaChooserParams
import com.torvera.android.ui.views.R
import app.binding.ComposeContainerBinding as FragmentMediaChooserComposeViewBinding
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.extensions.showToast
import media.chooser.ImageChooserRequest
import imagepicker.ImageChooserContract
import kotlinx.coroutines.launch
import app.media.UriUtils
import mediachooser.MediaChooserArgs
import mediachooser.MediaChooserScreen
import chooser.MediaChooserViewModel
import app.mediachooser.MediaChooserEvent
import app.mediachooser.MediaChooserOption
import app.mediachooser.MediaChooserSelection
import app.mediachooser.SelectedVideo
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.mise.compose.MiseTheme
import fragment.binding.viewBinding
import java.io.File
import java.net.URI

/**
 * The layout is inflated through the constructor argument, and binding is bound to that inflated
 * view.
 */
class MediaChooserBottomSheetFragment : BottomSheetDialogFragment(R.layout.fragment_media_chooser_compose_view) {

    private val binding by viewBinding(FragmentMediaChooserComposeViewBinding::bind)
    /**
     * Holds the navigation arguments despite its name; its fields feed params, the screen options
     * and the multi-image extras.
     */
    private val viewModel: MediaChooserArgs by navArgs()
    private val chooserViewModel by viewModel<MediaChooserViewModel>()

    /**
     * Stays null until buildParams runs; the delivery methods read it with safe calls, so their id
     * extras would be null before then.
     */
    private var params: MediaChooserParams? = null
    /**
     * Set in launchImageCapture and used later as the data of the media scan broadcast; it is null
     * when the destination URI could not be converted.
     */
    private var capturedUri: Uri? = null

    /**
     * Both launchers are registered as field initializers, so registration happens while the
     * fragment is created, before it can reach STARTED, as the Activity Result API requires.
     */
    private val imagePickerLauncher = registerForActivityResult(ImageChooserContract()) { uri ->
        onImagePicked(uri)
    }

    private val videoCaptureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onVideoPicked(result)
    }

    /**
     * A null result or a failed conversion to java.net.URI produces no event and leaves the sheet
     * open.
     */
    private fun onImagePicked(uri: Uri?) {
        uri?.let { picked ->
            UriUtils.toJavaUri(picked)?.let { javaUri -> emitUriSelected(javaUri) }
        }
    }

    private fun onVideoPicked(result: ActivityResult) {
        // Every code except RESULT_CANCELED counts as success, including custom codes; a result
        // without a data Uri is ignored.
        if (result.resultCode != Activity.RESULT_CANCELED) {
            val intent: Intent? = result.data
            val uri = intent?.data
            if (uri != null) {
                // Reads the duration before delivery; it is -1 when the file has no duration
                // metadata.
                val videoDuration = getVideoDurationMillis(uri)
                deliverVideo(uri, videoDuration)
            }
        }
    }

    /**
     * The same close path serves the close button and a failed image save.
     */
    private fun closeWithoutSelection() {
        if (activity is NavWrapperActivity) {
            requireActivity().setResult(Activity.RESULT_CANCELED)
            requireActivity().finish()
        } else {
            dismiss()
        }
    }

    private fun deliverVideo(uri: Uri, duration: Long) {
        if (activity is NavWrapperActivity) {
            setActivityVideoResult(uri, duration)
        } else {
            sendVideoResult(uri, duration)
        }
    }

    private fun deliverImages(resizedUris: List<URI>) {
        // Converts to android.net.Uri first, so both delivery paths receive the same list.
        val androidUris = resizedUris.map(UriUtils::toAndroidUri)
        if (activity is NavWrapperActivity) {
            setActivityImagesResult(androidUris)
        } else {
            sendMultipleImagesResult(androidUris)
        }
    }

    private fun deliverCapturedImage(
        originalUri: URI,
        imageFile: File?,
    ) {
        // A null file means the captured image was not saved, so the user sees an error and the
        // chooser closes with no result.
        if (imageFile != null) {
            // The scan request carries capturedUri, the target given to the capture launcher, so
            // the new picture can be indexed.
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                data = capturedUri
            }
            requireContext().sendBroadcast(mediaScanIntent)

            val contentUri = Uri.fromFile(imageFile)

            if (activity is NavWrapperActivity) {
                setActivityImageResult(contentUri, UriUtils.toAndroidUri(originalUri))
            } else {
                sendSingleImageResult(contentUri, UriUtils.toAndroidUri(originalUri))
            }
        } else {
            requireContext().showToast(R.string.error_image_save)
            closeWithoutSelection()
        }
    }

    // region Emitters

    private fun emitUriSelected(uri: URI) {
        // Every emitter only forwards to the view model; its replies come back through the events
        // flow into handleEvent.
        chooserViewModel.onViewEvent(MediaChooserEvent.OnImageSelected(uri))
    }

    private fun emitUrisSelected(uris: List<URI>) {
        chooserViewModel.onViewEvent(MediaChooserEvent.OnMultipleImageSelected(uris))
    }

    /**
     * The duration is read synchronously from the file here, before the event is sent, so the view
     * model receives it with the Uri.
     */
    private fun emitVideoSelected(uri: URI) {
        chooserViewModel.onViewEvent(
            MediaChooserEvent.OnVideoSelected(
                SelectedVideo(
                    uri = uri,
                    videoDuration = getVideoDurationMillis(UriUtils.toAndroidUri(uri)),
                ),
            ),
        )
    }

    // endregion

    private fun buildParams() {
        // Copies the navigation arguments once, so the delivery methods read a fixed snapshot.
        params = MediaChooserParams(
            isLaunchFromActivity = viewModel.launchFromActivity,
            requestCode = viewModel.requestCode,
            lastSelectedImageUri = viewModel.lastSelectedImageUri,
            itemSelectedId = viewModel.itemSelectedId,
            replaceableStepAttachmentId = viewModel.replaceableStepAttachmentId,
            launchFrom = viewModel.launchFrom,
            lorvibexRecipeId = viewModel.lorvibexRecipeId,
        )
    }

    /**
     * FEATURE_CAMERA_ANY is true if the device has any camera, whether front, back or external.
     */
    private fun hasCamera() = requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

    // region Capture launchers

    private fun launchImageCapture(destinationFileUri: URI) {
        val androidUri = UriUtils.toAndroidUri(destinationFileUri)
        capturedUri = androidUri
        // If conversion gives null, nothing is launched and capturedUri is left null.
        androidUri?.let { imagePickerLauncher.launch(ImageChooserRequest(requestCode = 0, uri = it)) }
    }

    private fun launchVideoCapture() {
        // The recording length limit comes from an integer resource.
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(
            MediaStore.EXTRA_DURATION_LIMIT,
            resources.getInteger(R.integer.video_duration_limit),
        )
        // resolveActivity returns null when no installed app handles the intent; launching it
        // anyway would throw ActivityNotFoundException.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            videoCaptureLauncher.launch(intent)
        } else {
            requireContext().showToast(R.string.error_no_video_app, Toast.LENGTH_SHORT)
        }
    }

    // endregion

    private fun handleEvent(event: MediaChooserSelection) {
        // Maps each selection from the view model to one action: emit a follow-up event, start a
        // capture, show a toast or deliver a result.
        when (event) {
            is MediaChooserSelection.PendingImageSelection -> emitUriSelected(event.uri)
            is MediaChooserSelection.DestinationFileSelected -> {
                if (hasCamera()) {
                    launchImageCapture(event.destinationFileUri)
                } else {
                    requireContext().showToast(R.string.error_no_camera)
                }
            }
            is MediaChooserSelection.TakePicture -> {
                requireContext().showToast(R.string.error_unknown_event)
            }
            is MediaChooserSelection.VideoSelected -> {
                val selectedVideo = event.selectedVideo
                // The duration was already measured in emitVideoSelected, so it is taken from the
                // event rather than read again.
                deliverVideo(
                    uri = UriUtils.toAndroidUri(selectedVideo.uri),
                    duration = selectedVideo.videoDuration,
                )
            }
            is MediaChooserSelection.ImageSelected ->
                deliverCapturedImage(
                    originalUri = event.originalUri,
                    imageFile = event.file,
                )
            is MediaChooserSelection.MultipleImageSelected -> deliverImages(event.resizedUris)
            // TakeVideo is an object, so it is matched by equality rather than with an is check.
            MediaChooserSelection.TakeVideo -> {
                if (hasCamera()) {
                    launchVideoCapture()
                } else {
                    requireContext().showToast(R.string.error_no_camera)
                }
            }
        }
    }

    @Composable
    private fun renderRoot() {
        MiseTheme {
            renderContent()
        }
    }

    @Composable
    private fun renderContent() {
        // The host mode and multiple-image mode from the navigation arguments decide what the
        // screen offers; each callback goes to one handler below.
        MediaChooserScreen(
            option = MediaChooserOption(
                mediaChooserHostMode = viewModel.mediaChooserHostMode,
                multipleImageChooserMode = viewModel.multipleImageChooserMode,
            ),
            onCloseClicked = { onCloseClicked() },
            onGalleryClicked = { onGalleryClicked() },
            onCameraClicked = { onCameraClicked() },
            onUriSelected = { onUriSelected(it) },
            onUrisSelected = { onUrisSelected(it) },
            onVideoSelected = { onVideoSelected(it) },
        )
    }

    private fun onCloseClicked() {
        closeWithoutSelection()
    }

    private fun onGalleryClicked() {
        chooserViewModel.onViewEvent(MediaChooserEvent.OnTakePictureSelected)
    }

    private fun onCameraClicked() {
        chooserViewModel.onViewEvent(MediaChooserEvent.OnTakeVideoSelected)
    }

    private fun onUriSelected(uri: URI) {
        emitUriSelected(uri)
    }

    private fun onUrisSelected(uris: List<URI>) {
        emitUrisSelected(uris)
    }

    private fun onVideoSelected(uri: URI) {
        emitVideoSelected(uri)
    }

    // region Result delivery

    private fun getVideoDurationMillis(uri: Uri?): Long {
        // setDataSource uses the fragment's context. The duration metadata is a string in
        // milliseconds, so "12500" becomes 12500L, and missing metadata becomes -1.
        return MediaMetadataRetriever()
            .run {
                setDataSource(context, uri)
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLong() ?: -1L
            }
    }

    private fun setActivityImageResult(resizedUri: Uri, originalUri: Uri) {
        // Results going to an activity use fixed string keys, which the caller must read with the
        // same names.
        val intent = Intent()
            .putExtra("Arguments.UriKey", resizedUri)
            .putExtra("Arguments.LastSelectedImageOriginalUriKey", originalUri)
            .putExtra("Arguments.ItemSelectedIdKey", params?.itemSelectedId)
            .putExtra("Arguments.AttachmentId", params?.replaceableStepAttachmentId)

        requireActivity().setResult(Activity.RESULT_FIRST_USER, intent)
        // the host closes, as after a video, so the caller receives the pictures at once
        requireActivity().finish()
    }

    private fun setActivityVideoResult(uri: Uri, duration: Long) {
        val intent = Intent()
            .putExtra("Arguments.UriKey", uri)
            .putExtra("Arguments.AttachmentId", params?.replaceableStepAttachmentId)
            .putExtra("Arguments.ItemSelectedIdKey", params?.itemSelectedId)
            .putExtra("Arguments.Duration", duration)

        val activity = requireActivity()

        // The video result code differs from the RESULT_FIRST_USER used for image results.
        activity.setResult(4, intent)
        activity.finish()
    }

    private fun setActivityImagesResult(resizedUris: List<Uri>) {
        // putParcelableArrayListExtra requires an ArrayList. The request code and last selected
        // image come from the navigation arguments rather than from params.
        val intent = Intent()
            .putParcelableArrayListExtra("Arguments.UriListKey", ArrayList(resizedUris))
            .putExtra("Arguments.RequestCode", viewModel.requestCode)
            .putExtra("Arguments.ItemSelectedIdKey", params?.itemSelectedId)
            .putExtra("Arguments.AttachmentId", params?.replaceableStepAttachmentId)
            .putExtra(
                "Arguments.LastSelectedImageOriginalUriKey",
                viewModel.lastSelectedImageUri?.let(UriUtils::toAndroidUri),
            )

        requireActivity().setResult(Activity.RESULT_FIRST_USER, intent)
        requireActivity().finish()
    }

    private fun sendSingleImageResult(resizedUri: Uri, originalUri: Uri) {
        // bundleOf accepts null values, so missing params simply put null under their keys.
        val bundle = bundleOf(
            "Arguments.UriKey" to resizedUri,
            "Arguments.LastSelectedImageOriginalUriKey" to originalUri,
            "Arguments.ItemSelectedIdKey" to params?.itemSelectedId,
            "Arguments.AttachmentId" to params?.replaceableStepAttachmentId,
            "Arguments.LorvibexRecipeId" to params?.lorvibexRecipeId,
            "Arguments.RequestCode" to params?.requestCode,
        )

        // A launch from an activity posts to the activity's fragment manager, where a listener
        // registered by that activity can receive it. Otherwise setFragmentResult posts to this
        // fragment's parent fragment manager.
        if (params?.isLaunchFromActivity == true) {
            activity?.supportFragmentManager?.setFragmentResult("Request.Image.SingleSelected", bundle)
        } else {
            setFragmentResult("Request.Image.SingleSelected", bundle)
        }

        // Dismisses after posting, so the result is set before the sheet goes away.
        dismiss()
    }

    private fun sendMultipleImagesResult(resizedUris: List<Uri>) {
        // Multiple images are posted to the parent fragment manager whatever isLaunchFromActivity
        // holds.
        setFragmentResult(
            "Request.Image.MultipleSelected",
            bundleOf(
                "Arguments.UriListKey" to ArrayList(resizedUris),
                "Arguments.RequestCode" to viewModel.requestCode,
                "Arguments.ItemSelectedIdKey" to params?.itemSelectedId,
                "Arguments.AttachmentId" to params?.replaceableStepAttachmentId,
                "Arguments.LastSelectedImageOriginalUriKey" to viewModel.lastSelectedImageUri?.let(UriUtils::toAndroidUri),
            ),
        )

        dismiss()
    }

    private fun sendVideoResult(uri: Uri, duration: Long) {
        // The video result carries the duration measured earlier, -1 if unknown, under the same
        // key as the activity path.
        setFragmentResult(
            "Request.Video.SingleSelected",
            bundleOf(
                "Arguments.UriKey" to uri,
                "Arguments.AttachmentId" to params?.replaceableStepAttachmentId,
                "Arguments.ItemSelectedIdKey" to params?.itemSelectedId,
                "Arguments.Duration" to duration,
            ),
        )

        dismiss()
    }
    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before collection starts, since handled events may deliver results that read
        // params.
        buildParams()

        lifecycleScope.launch {
            // flowWithLifecycle on the view lifecycle stops collecting below STARTED and restarts
            // when the view starts again, so events are handled only while the view is visible.
            chooserViewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }

        // The Compose content is set after collection has been started.
        binding.compose.setContent { renderRoot() }
    }
}
