/*
 * Returns the JVM's default locale as it is at the moment of each call.
 */
package locale.settings

import java.util.Locale

class DefaultLocaleProvider {
    fun getDefaultLocale(): Locale = Locale.getDefault()
}
