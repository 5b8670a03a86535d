package app.locale

import androidx.core.os.LocaleListCompat
import java.util.Locale

/**
 * LocaleItem resolves the current implementation through LocaleProviderHolder for both locales and
 * tag parsing.
 */
interface LocaleProvider {
    /**
     * Returns [LocaleListCompat] which represents the locales that the user prefers.
     */
    fun getLocales(): LocaleListCompat

    /**
     * Converts a language tag to a [Locale].
     *
     * * The notation `zh-hans-cn` is right.
     * * The Notation `zh_hans_cn` is wrong. It resolves to an undetermined locale! You must use hyphen `-`
     */
    fun parseLanguageTag(languageTag: String): Locale
}
