/*
 * Holds the editing state for one image and turns UI events into state changes and one-off
 * actions. On creation it reads the navigation args. A remote image goes through
 * saveRemoteImageToFile, while a local one is used directly, and either path ends the loading
 * state. Rotation builds a processed image, and gestures record the zoom, offset and scaled size.
 * OK emits SaveImage with the frame center expressed as fractions of that size, and Cancel emits
 * CloseScreen.
 */
package com.torvera.android.ui.views.media.editor2

import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import imageeditor.ImageEditor2State
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.media.UriUtils2

class ImageEditor2ViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val uriUtils: UriUtils2,
) : ViewModel() {
    /**
     * Starts in the loading state with an empty Uri, no rotation and a zoom of 1 until init
     * supplies the real image.
     */
    private val mutableState = MutableStateFlow(
        ImageEditor2State(
            isLoading = true,
            imageUri = Uri.EMPTY,
            processedImageUri = null,
            rotation = 0f,
            offset = Offset.Zero,
            zoomFactor = 1f,
            size = Size.Zero,
            actionBarTitle = null
        )
    )
    val state: StateFlow<ImageEditor2State> = mutableState

    /**
     * With no replay or buffer, emit suspends until the current collectors receive the action, and
     * an action emitted while nothing collects is dropped.
     */
    private val mutableActions = MutableSharedFlow<EditorAction>()
    val actions: SharedFlow<EditorAction> = mutableActions

    /**
     * The args are re-read from the saved state on each access.
     */
    private val args: ImageEditor2FragmentArgs
        get() = ImageEditor2FragmentArgs.fromSavedState(savedStateHandle)

    init {
        if (!args.isLocalImage) {
            viewModelScope.launch {
                // If this returns null, the state never leaves loading.
                with(uriUtils) { args.imageUri.saveRemoteImageToFile() }?.let { localImageUri ->
                    mutableState.update {
                        it.copy(isLoading = false, imageUri = localImageUri)
                    }
                }
            }
        } else {
            mutableState.update {
                it.copy(isLoading = false, imageUri = args.imageUri)
            }
        }
    }

    fun onViewEvent(viewEvent: EditorUiEvent) {
        when (viewEvent) {
            EditorUiEvent.OnRotateImageClicked -> {
                viewModelScope.launch {
                    val rotationAngle = mutableState.value.rotation

                    // Kotlin's % keeps the sign of the dividend, so the angle steps 0, -90, -180,
                    // -270, then -360 % 360 gives 0.
                    val newRotationAngle = (rotationAngle - 90) % 360

                    val currentImageUri = mutableState.value.imageUri
                    // The cumulative angle is applied to the unrotated imageUri, not to the
                    // previous processed result.
                    val newProcessedImageUri = with(uriUtils) { currentImageUri.rotateImage(newRotationAngle) }

                    mutableState.update {
                        it.copy(processedImageUri = newProcessedImageUri, rotation = newRotationAngle)
                    }
                }
            }

            EditorUiEvent.OnCancelButtonClicked -> {
                viewModelScope.launch {
                    mutableActions.emit(EditorAction.CloseScreen)
                }
            }

            EditorUiEvent.OnOkButtonClicked -> {
                viewModelScope.launch {
                    with(mutableState.value) {
                        // For example, an offset x of 100 and a width of 400 give a frameCenterX
                        // of -100 and a relativeCenterX of 0.25. If the size is still Zero, the
                        // float division yields NaN or infinity rather than throwing.
                        val frameCenterX = offset.x - (size.width / 2f)
                        val frameCenterY = offset.y - (size.height / 2f)

                        // Center position as a fraction of the scaled image size
                        val relativeCenterX = -frameCenterX / size.width
                        val relativeCenterY = -frameCenterY / size.height

                        // Without a rotation, processedImageUri is null and the loaded imageUri is
                        // sent unchanged.
                        val processedImage = processedImageUri?.let { with(uriUtils) { it.moveImageToEditedFolder() } }
                            ?: mutableState.value.imageUri
                        mutableActions.emit(
                            EditorAction.SaveImage(
                                imageUri = processedImage,
                                relativeToCenterX = relativeCenterX,
                                relativeToCenterY = relativeCenterY,
                                zoomFactor = zoomFactor
                            )
                        )
                    }
                }
            }

            is EditorUiEvent.OnZoomFactorChanged -> {
                // Gesture updates are applied synchronously, with no coroutine.
                mutableState.update {
                    it.copy(zoomFactor = viewEvent.newZoomFactor)
                }
            }

            is EditorUiEvent.OnOffsetChanged -> {
                mutableState.update {
                    it.copy(offset = viewEvent.newOffset)
                }
            }

            is EditorUiEvent.OnScaledImageSizeChanged -> {
                mutableState.update {
                    it.copy(size = viewEvent.newSize)
                }
            }
        }
    }
}
