/*
 * Turns view events into state kept in three state flows, plus one-shot navigation actions sent
 * through a buffered channel. The current image, the load state and the controls visibility are
 * each exposed as a flow. The image flow filters out the initial null, so collectors get nothing
 * until an ImageSelectedEvent arrives. The actions channel is read with receiveAsFlow, so each
 * action goes to only one collector.
 */
package app.imageviewer

import androidx.lifecycle.ViewModel
import com.torvera.android.entity.Image
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow

class ImageViewerViewModel : ViewModel() {

    private val _image = MutableStateFlow<Image?>(null)
    private val _loadImageState = MutableStateFlow<LoadState>(IdleState)
    private val _effects = MutableStateFlow<ControlsVisibility>(ControlsVisible)
    /**
     * trySend on a buffered channel never suspends. When the buffer is full the send fails, and
     * because the result is ignored the action is lost.
     */
    private val _actions = Channel<NavigationState>(Channel.BUFFERED)

    val effects: Flow<ControlsVisibility>
        get() = _effects

    val image: Flow<Image>
        get() = _image.filterNotNull()

    val loadState: Flow<LoadState>
        get() = _loadImageState

    val actions: Flow<NavigationState>
        get() = _actions.receiveAsFlow()

    fun onViewEvent(imageViewerViewEvent: ImageViewerEvent) {
        when (imageViewerViewEvent) {
            is CloseEvent -> setLoadState(IdleState)
            is ImageSelectedEvent -> {
                setImage(imageViewerViewEvent.image)
                emitDismiss()
            }
            RetryClicked -> awaitAction()
            LoadError -> setLoadState(LoadFailed)
            LoadSucceeded -> setLoadState(LoadingState)
        }
    }

    private fun awaitAction() = _actions.trySend(NavigateBack)

    private fun setLoadState(loadImageState: LoadState) {
        _loadImageState.value = loadImageState
    }

    private fun setImage(image: Image) {
        _image.value = image
    }

    private fun emitDismiss() {
        _effects.value = ControlsHidden
    }
}
