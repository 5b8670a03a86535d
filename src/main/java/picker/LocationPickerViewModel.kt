/*
 * Turns typed queries into search states and taps into selection events. Each query change cancels
 * the pending search. An empty query returns to Intro; any other shows Loading at once and
 * searches after a pause. Results come from the geolocation API, mapped to places. The screen
 * reads state from a StateFlow and events from a buffered channel.
 */
package picker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.mapper.GeolocationMapper
import app.openapi.GeolocationApi
import com.torvera.android.entity.LocationPickerMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pickerui.LocationPickerAction
import pickerui.LocationPickerEvent
import pickerui.LocationPickerState

/**
 * The location picker: the intro until something is typed; a query left unchanged for [SEARCH_DELAY_MS] is
 * searched (a newer one cancels it), its places listed, or the empty or error state; a picked place is handed back.
 */
class LocationPickerViewModel(
    private val mode: LocationPickerMode,
    private val geolocationApi: GeolocationApi,
    private val geolocationMapper: GeolocationMapper,
    private val logger: MessageErrorListener,
) : ViewModel() {

    private val _state = MutableStateFlow<LocationPickerState?>(LocationPickerState.Intro)
    val state: StateFlow<LocationPickerState?> = _state

    /**
     * Buffered so a tap sent before the screen collects is kept; receiveAsFlow hands each event to
     * one collector only.
     */
    private val eventChannel = Channel<LocationPickerEvent>(Channel.BUFFERED)
    val events: Flow<LocationPickerEvent> = eventChannel.receiveAsFlow()

    private var search: Job? = null

    fun onAction(action: LocationPickerAction) {
        when (action) {
            is LocationPickerAction.SearchQueryChanged -> search(action.query)
            is LocationPickerAction.GeolocationClicked ->
                eventChannel.trySend(LocationPickerEvent.GeolocationSelected(action.geolocation))
        }
    }

    private fun search(query: String) {
        // Cancelling first means only the latest query can set the state. Typing "pa" then "par"
        // within 300 ms cancels the "pa" job during its delay, so only "par" is searched.
        search?.cancel()
        if (query.isEmpty()) {
            _state.value = LocationPickerState.Intro
            return
        }
        _state.value = LocationPickerState.Loading
        search = viewModelScope.launch {
            delay(SEARCH_DELAY_MS)
            // mapNotNull drops places the mapper can't convert. If none remain, the state is Empty
            // rather than Success with an empty list.
            suspendRunCatching { geolocationApi.searchPlaces(query).result.mapNotNull(geolocationMapper::toGeolocation) }
                .onSuccess { _state.value = if (it.isEmpty()) LocationPickerState.Empty else LocationPickerState.Success(it) }
                .onFailure {
                    logger.onError(it)
                    _state.value = LocationPickerState.Error
                }
        }
    }

    private companion object {
        const val SEARCH_DELAY_MS = 300L
    }
}
