/*
 * Models the two kinds of picker rows, a language header and a country row, each carrying a
 * Language and a Region, with label holding the flag text a country row displays.
 */
package countrypicker

import app.text.toFlagEmoji
import com.torvera.android.entity.Language
import com.torvera.android.entity.Region

sealed class AdapterItem(
    open val language: Language,
    open val country: Region
) {

    abstract val label: String

    data class CountryAdapterItem(
        override val language: Language,
        override val country: Region
    ) : AdapterItem(Language(language.id, language.code, language.displayName), country) {
        /**
         * Built from the region code only when showFlagEmoji is set, otherwise empty, so the flag
         * view is blanked.
         */
        override val label: String
            get() = if (country.showFlagEmoji) country.code.toFlagEmoji() else ""
    }

    data class LanguageAdapterItem(
        override val language: Language
    ) : AdapterItem(Language(language.id, language.code, language.displayName), Region(showFlagEmoji = false))  {
        override val label: String
            get() = ""
    }
}
