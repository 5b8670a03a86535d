package dorveto

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.media.UriUtils2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import media.preview.components.SelectedImageUri

/**
 * The multi-image preview's pictures (the navigation arguments' selectedImageUris), each with its crop once made, and
 * the page shown.
 */
class DorveToViewModel(
    savedStateHandle: SavedStateHandle,
    private val uriUtils: UriUtils2,
) : ViewModel() {
    private val images = MutableStateFlow(
        DorveToFragmentArgs.fromSavedStateHandle(savedStateHandle).selectedImageUris.map { SelectedImageUri(Uri.parse(it), null) },
    )
    private val mutableCurrentPreviewIndex = MutableStateFlow(0)
    val currentPreviewIndex: StateFlow<Int> = mutableCurrentPreviewIndex.asStateFlow()

    fun imageListState(): StateFlow<List<SelectedImageUri>> = images.asStateFlow()

    fun setCurrentPreviewIndex(index: Int) {
        mutableCurrentPreviewIndex.value = index
    }

    /** The crop of the picture at [index]: it replaces an earlier crop, the original stays. */
    fun updateImageUri(index: Int, uri: Uri) {
        images.update { list -> list.mapIndexed { i, image -> if (i == index) image.copy(cropped = uri) else image } }
    }

    /**
     * The pictures to hand back, in their order: a cropped one's crop, moved from the cache into the edited folder (kept
     * where it is if the move fails), else the original.
     */
    suspend fun awaitCroppedImages(): ArrayList<Uri> {
        val kept = images.value.map { image ->
            val cropped = image.cropped ?: return@map image
            image.copy(cropped = with(uriUtils) { cropped.moveImageToEditedFolder() } ?: cropped)
        }
        images.value = kept
        return kept.mapTo(ArrayList()) { it.cropped ?: it.original }
    }
}
