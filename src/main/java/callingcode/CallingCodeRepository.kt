package callingcode

import com.google.i18n.phonenumbers.PhoneNumberUtil
import locale.settings.LocaleConfigurationRepository

/**
 * The country whose calling code the SMS sign-in puts before a phone number: the one picked in the calling-code
 * choice, else the selected region's.
 */
class CallingCodeRepository(private val localeConfigurationRepository: LocaleConfigurationRepository) {

    private var pickedCountryCode: String? = null

    val countryCode: String
        get() = pickedCountryCode ?: localeConfigurationRepository.selectedProvider.country.uppercase()

    /** The calling code of the country, e.g. "+49". */
    val callingCode: String
        get() = "+${PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode)}"

    fun pick(countryCode: String) {
        pickedCountryCode = countryCode.uppercase()
    }
}
