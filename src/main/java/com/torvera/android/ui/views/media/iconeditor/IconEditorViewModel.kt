/*
 * Drives an image editor screen: it picks the source image, keeps rotation, pan offset and zoom in
 * one state flow, and reports the outcome as one-shot navigation events. The init block must run
 * first: it sets the source uri, copying a remote image through saveRemoteImageToFile before use.
 * Rotate presses write a new editedUri. Gesture events change offset and zoom. OK crops editedUri
 * or the source, then moves the result with moveImageToEditedFolder before emitting SaveImage.
 */
package com.torvera.android.ui.views.media.iconeditor

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.UriUtils2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.ui.geometry.Offset
import com.torvera.android.ui.views.media.editor2.ImageEditor2FragmentArgs

class IconEditorViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val uriUtils: UriUtils2,
) : ViewModel() {
    /**
     * The getter reads the navigation arguments from the saved state again on every access instead
     * of caching them.
     */
    private val args get() = ImageEditor2FragmentArgs.fromSavedState(savedStateHandle)

    /**
     * Starts out loading with no transform: rotation 0, zero offset, zoom 1. The uri stays empty
     * until init fills it in.
     */
    private val mutableState = MutableStateFlow(
        value = IconEditorState(
            isLoading = true,
            uri = Uri.EMPTY,
            editedUri = null,
            rotation = 0f,
            offset = Offset.Zero,
            zoomFactor = 1f
        )
    )
    val state: StateFlow<IconEditorState> = mutableState

    /**
     * This flow has no replay or buffer, so an event emitted while nothing is collecting is
     * dropped.
     */
    private val mutableEvents = MutableSharedFlow<NavigationEvent>()
    val events: SharedFlow<NavigationEvent> = mutableEvents

    init {
        if (!args.isLocalImage) {
            viewModelScope.launch {
                // If the save returns null, the coroutine ends here and isLoading stays true.
                val remoteImageUri = with(uriUtils) { args.imageUri.saveRemoteImageToFile() } ?: return@launch
                mutableState.update { state ->
                    state.copy(
                        isLoading = false,
                        uri = remoteImageUri,
                    )
                }
            }
        } else {
            // A local image is used directly and without a coroutine, so the state is ready when
            // init returns.
            mutableState.update { state ->
                state.copy(
                    isLoading = false,
                    uri = args.imageUri
                )
            }
        }
    }

    fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            ViewEvent.OnRotateImageClicked -> {
                viewModelScope.launch {
                    // Each press rotates the source uri, not editedUri, by the running total
                    // angle. Every rotated image is therefore made from the source.
                    val oldUri = mutableState.value.uri
                    val oldRotation = mutableState.value.rotation
                    // For example, 0 gives -90, then -180 and -270, and then -360 % 360 gives -0,
                    // which is the start again.
                    val rotation = (oldRotation - 90) % 360
                    val resultUri = with(uriUtils) { oldUri.rotateImage(rotation) }
                    // Offset and zoom go back to their defaults because they were set against the
                    // previous image.
                    mutableState.update { state ->
                        state.copy(
                            editedUri = resultUri,
                            rotation = rotation,
                            offset = Offset.Zero,
                            zoomFactor = 1f,
                        )
                    }
                }
            }

            ViewEvent.OnCancelButtonClicked -> {
                viewModelScope.launch {
                    val event = NavigationEvent.CloseScreen
                    mutableEvents.emit(event)
                }
            }

            ViewEvent.OnOkButtonClicked -> {
                viewModelScope.launch {
                    // The crop uses the rotated image if there is one, and otherwise the source.
                    val inputUri = mutableState.value.editedUri ?: mutableState.value.uri
                    val centerCropUri = with(uriUtils) { inputUri.centerCropImage(mutableState.value.offset, mutableState.value.zoomFactor) }
                    // If the crop or the move returns null, the source uri is used, so SaveImage
                    // always carries a uri.
                    val resultUri = when (centerCropUri) {
                        null -> mutableState.value.uri
                        else -> with(uriUtils) { centerCropUri.moveImageToEditedFolder() }
                            ?: mutableState.value.uri
                    }

                    val event = NavigationEvent.SaveImage(
                        resultUri = resultUri
                    )
                    mutableEvents.emit(event)
                }
            }

            is ViewEvent.OnOffsetChanged -> {
                mutableState.update { state ->
                    state.copy(
                        offset = viewEvent.newOffset
                    )
                }
            }

            is ViewEvent.OnZoomFactorChanged -> {
                mutableState.update { state ->
                    state.copy(
                        zoomFactor = viewEvent.newZoomFactor
                    )
                }
            }
        }
    }
}
