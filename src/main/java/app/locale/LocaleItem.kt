package app.locale

import java.util.Locale

/**
 * An item of [LocaleListCompat] to represent a locale.
 *
 * @property locale a [Locale] that this item represents
 *
 * @see LocaleListCompat
 */
class LocaleItem(val locale: Locale) {
    // Parses the language tag with the current [LocaleProvider].
    constructor(languageTag: String) : this(LocaleProviderHolder.get().parseLanguageTag(languageTag))

    companion object {
        /**
         * @return the first [LocaleItem] of the current locales.
         */
        fun getCurrent(): LocaleItem = LocaleProviderHolder.get().getLocales().get(0)
    }

    /**
     * Convenient getter for the language tag of [locale].
     */
    val languageTag: String get() = locale.asLanguageTag()

    /**
     * Hash and equality both use the language tag, so two distinct Locale objects with the same
     * tag count as equal.
     */
    override fun hashCode(): Int = languageTag.hashCode()

    /**
     * The identity check only short-circuits; the result matches the tag comparison.
     */
    override fun equals(other: Any?): Boolean = when {
        other !is LocaleItem -> false
        this === other -> true
        else -> languageTag == other.languageTag
    }

    /**
     * @return [languageTag]
     */
    override fun toString(): String = languageTag
}
