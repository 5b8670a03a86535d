/*
 * Builds a Configuration for the locale that the provider config reports, or returns null when its
 * region is UNKNOWN. All of the work is done in the companion's factory method; the wrapper class
 * itself adds nothing to ContextWrapper.
 */
package app.util2

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import config.ProviderConfigUseCase
import language.Region2
import java.util.Locale

class LocaleContextWrapper(private val context: Context) : ContextWrapper(context) {
    companion object LocaleContextWrapperFactory {

        fun createLocaleConfiguration(context: Context, providerConfigUseCase: ProviderConfigUseCase): Configuration? {
            val providerLocale = providerConfigUseCase.execute()
            return if (providerLocale.providerValue != Region2.UNKNOWN) {
                val language = providerLocale.language.androidLanguageCode
                val country = providerLocale.country
                val resources = context.resources
                // This is the object from resources.configuration; it is changed in place and then
                // returned.
                val config = resources.configuration
                val locale = Locale(language, country)
                // This changes the JVM-wide default locale, so every later Locale.getDefault()
                // caller sees it.
                Locale.setDefault(locale)
                config.setLayoutDirection(locale)
                config.setLocale(locale)
                config
            } else {
                null
            }
        }
    }
}
