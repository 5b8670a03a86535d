package regionlist

/** A country of the region list, in one of the app's languages: its code, the language's code and its shown name. */
data class RegionListItem(val code: String, val languageCode: String, val name: String)
