package app.locale

import android.os.LocaleList
import android.util.Log
import sync.Lock
import java.util.Locale

/**
 * A class for providing locale information accessible from a platform.
 *
 * @see Locale
 */
class PlatformLocaleProvider : LocaleProvider {
    /**
     * Guards cachedLocales and platformLocales together, so a reader never sees one updated
     * without the other.
     */
    private val lock = Lock()

    /**
     * A cache of [LocaleProvider.getLocales] result to make the execution faster.
     */
    private var cachedLocales: LocaleListCompat? = null

    /**
     * A cache of the platform's [LocaleList] to make the execution faster.
     */
    private var platformLocales: LocaleList? = null

    override fun getLocales(): LocaleListCompat {
        // Read outside the lock; the cache check below compares by identity, so a new default list
        // always rebuilds the cache.
        val cachedPlatformLocales = LocaleList.getDefault()
        return synchronized(lock) {
            // The cache is valid only while the platform returns the same LocaleList instance
            cachedLocales?.takeIf { cachedPlatformLocales === platformLocales }
                ?: run {
                    val newLocales =
                        LocaleListCompat(List(cachedPlatformLocales.size()) { index ->
                            LocaleItem(cachedPlatformLocales[index])
                        })
                    // Both fields are set before returning, so the next call with the same list
                    // instance reuses newLocales.
                    platformLocales = cachedPlatformLocales
                    cachedLocales = newLocales
                    newLocales
                }
        }
    }

    override fun parseLanguageTag(languageTag: String): Locale {
        val locale = Locale.forLanguageTag(languageTag)
        // forLanguageTag gives "und" for an ill-formed tag such as "zh_hans_cn"; the locale is
        // still returned, only logged.
        if (locale.toLanguageTag() == "und") {
            Log.e(
                tag(),
                "The language tag $languageTag is not well-formed. Locale is resolved to Undetermined. " +
                        "Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'."
            )
        }
        return locale
    }
}
