/*
 * Hosts a Compose screen that previews a list of images, lets the user crop them and returns the
 * results to the screen that opened it. The image list comes from the view model as state, and
 * each crop is written to the app cache and replaces the entry at the current preview index. When
 * the user taps done, the fragment waits for the cropped paths, sends them together with the
 * original entries as a fragment result under the request key from the navigation arguments, and
 * then navigates back.
 */
package com.torvera.android.ui.views.media.preview

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.mise.compose.createComposeView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import dorveto.DorveToFragmentArgs
import dorveto.DorveToScreen
import dorveto.DorveToViewModel
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class DorveToFragment : Fragment() {

    /**
     * Despite its name, this holds the navigation arguments; only requestKey is read from it.
     */
    private val sharedViewModel by navArgs<DorveToFragmentArgs>()
    private val previewViewModel: DorveToViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createComposeView {
        // Collected with lifecycle awareness; the done callback reads the latest value here to
        // build the list of originals.
        val modalBottomSheetState by previewViewModel.imageListState().collectAsStateWithLifecycle()
        DorveToScreen(
            selectedImageUris = modalBottomSheetState,
            onClickBack = {
                findNavController().navigateUp()
            },
            onClickDone = {
                lifecycleScope.launch {
                    // Suspends in lifecycleScope, so if the view is destroyed first the coroutine
                    // is cancelled and no result is sent.
                    val croppedPaths = previewViewModel.awaitCroppedImages()
                    // The receiver must read these exact string keys.
                    val response = bundleOf(
                        "Arguments.ImagePreviewResponseCroppedDataKey" to croppedPaths,
                        "Arguments.ImagePreviewResponseOriginalDataKey" to modalBottomSheetState.map { it.original }
                    )
                    setFragmentResult(sharedViewModel.requestKey, response)
                    findNavController().navigateUp()
                }
            },
            onCropped = { bitmap ->
                val uri = saveBitmapToCache(bitmap)
                val currentIndex = previewViewModel.currentPreviewIndex.value
                previewViewModel.updateImageUri(currentIndex, uri)
            },
            onSetCurrentPreviewIndex = previewViewModel::setCurrentPreviewIndex,
            modifier = Modifier.fillMaxSize()
        )
    }

    /**
     * A random UUID in the file name keeps each crop from overwriting earlier files. use closes
     * the stream even if compress throws, and the returned Uri is a file URI pointing into
     * cacheDir.
     */
    private fun saveBitmapToCache(bitmap: Bitmap): Uri {
        val fileName = "cropped_"+"${UUID.randomUUID()}.jpg"
        val file = File(requireContext().cacheDir, fileName)
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) // Save as JPEG
        }
        return file.toUri() // Return the file URI
    }
}
