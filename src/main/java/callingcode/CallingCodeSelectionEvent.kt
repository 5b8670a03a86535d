package callingcode

/** What the calling-code choice hands its view model: the search typed, a country picked. */
sealed class CallingCodeSelectionEvent {
    data class QueryChanged(val query: String) : CallingCodeSelectionEvent()
    data class CountrySelected(val countryCode: String, val countryName: String) : CallingCodeSelectionEvent()
}
