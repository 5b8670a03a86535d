/*
 * The picker's actions in (a typed query, a tapped place), its one event out (the place picked)
 * and the states its screen draws.
 */
package pickerui

import com.torvera.android.entity.Geolocation

sealed class LocationPickerAction {
    data class SearchQueryChanged(val query: String) : LocationPickerAction()
    data class GeolocationClicked(val geolocation: Geolocation) : LocationPickerAction()
}

sealed class LocationPickerEvent {
    data class GeolocationSelected(val geolocation: Geolocation) : LocationPickerEvent()
}

sealed class LocationPickerState {
    /** Nothing typed yet. */
    data object Intro : LocationPickerState()
    /**
     * Set as soon as a non-empty query arrives, before the search delay.
     */
    data object Loading : LocationPickerState()
    data class Success(val items: List<Geolocation>) : LocationPickerState()
    data object Empty : LocationPickerState()
    data object Error : LocationPickerState()
}
