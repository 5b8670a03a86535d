package countries

/** A country of the calling-code choice: its code (e.g. "DE"), name and calling code (e.g. "+49"). */
data class CountryItem(val countryCode: String, val countryName: String, val callingCode: String)
