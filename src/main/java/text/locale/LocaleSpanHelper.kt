/*
 * Converts a LocaleListCompat into a platform LocaleList, keeping locale order. It either wraps
 * the list in a LocaleSpan for spannable text or sets it as a paint's text locales.
 */
package text.locale

import android.os.LocaleList
import android.text.style.LocaleSpan
import app.locale.LocaleListCompat
import app.text2.ComposeTextPaint

object LocaleSpanHelper {

    fun toLocaleSpan(localeList: LocaleListCompat): Any {
        val locales = localeList.map { it.toLocale() }.toTypedArray()
        return LocaleSpan(LocaleList(*locales))
    }

    fun applyLocales(textPaint: ComposeTextPaint, localeList: LocaleListCompat) {
        val locales = localeList.map { it.toLocale() }.toTypedArray()
        textPaint.textLocales = LocaleList(*locales)
    }
}
