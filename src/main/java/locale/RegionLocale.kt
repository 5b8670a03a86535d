package locale

import java.util.Locale

/** A country named in a language: [displayName] is the country's name in that language. */
class RegionLocale private constructor(val region: Region, val languageCode: String) {
    val displayName: String
        get() = Locale(languageCode, region.code).getDisplayCountry(Locale(languageCode))

    companion object {
        fun of(region: Region, languageCode: String) = RegionLocale(region, languageCode)
    }
}
