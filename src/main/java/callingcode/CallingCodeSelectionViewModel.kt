/*
 * Loads every region libphonenumber supports once, off the main thread, and keeps the list in
 * memory. It publishes the list, filtered by the current search, through countriesResult. The
 * state starts as Loading and becomes Success with the filtered list, or Error if loading throws.
 * A picked country goes straight to CallingCodeRepository.
 */
package callingcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.torvera.android.entity.Result
import countries.CountryItem
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The calling-code choice: every country with a calling code (libphonenumber's regions, named in the device's
 * language), filtered by the search by name or code; a picked country becomes the SMS sign-in's calling code.
 */
class CallingCodeSelectionViewModel(private val repository: CallingCodeRepository) : ViewModel() {

    private val mutableCountriesResult = MutableStateFlow<Result<List<CountryItem>>?>(Result.Loading)
    val countriesResult: StateFlow<Result<List<CountryItem>>?> = mutableCountriesResult

    /**
     * This list stays empty until loading succeeds. A query that arrives earlier is stored and
     * applied when the list is first shown.
     */
    private var allCountries = emptyList<CountryItem>()
    private var query = ""

    init {
        viewModelScope.launch {
            // The work runs on Dispatchers.Default, and runCatching turns any exception into the
            // Error state instead of crashing the scope.
            runCatching { withContext(Dispatchers.Default) { loadCountries() } }
                .onSuccess { allCountries = it; showCountries() }
                .onFailure { mutableCountriesResult.value = Result.Error(it) }
        }
    }

    fun onEvent(event: CallingCodeSelectionEvent) {
        when (event) {
            is CallingCodeSelectionEvent.QueryChanged -> {
                query = event.query.trim()
                if (allCountries.isNotEmpty()) showCountries()
            }
            is CallingCodeSelectionEvent.CountrySelected -> repository.pick(event.countryCode)
        }
    }

    private fun showCountries() {
        mutableCountriesResult.value = Result.Success(
            allCountries.filter {
                // A name matches case-insensitively anywhere in it. For the code, a leading plus
                // is dropped from the query first, so "+49" and "49" both match a calling code of
                // "+49". An empty query matches every country.
                it.countryName.contains(query, ignoreCase = true) || it.callingCode.contains(query.removePrefix("+"))
            }
        )
    }

    private fun loadCountries(): List<CountryItem> {
        val phoneNumbers = PhoneNumberUtil.getInstance()
        return phoneNumbers.supportedRegions
            .map { CountryItem(it, Locale("", it).displayCountry, "+${phoneNumbers.getCountryCodeForRegion(it)}") }
            .sortedBy { it.countryName }
    }
}
