package app.auth.repository

import app.openapi.PhoneNumberVerificationApi
import com.torvera.android.entity.PhoneNumberVerificationCode
import com.torvera.android.openapi.data.AccountDTO
import com.torvera.android.openapi.data.AccountUserDTO
import com.torvera.android.openapi.data.PhoneNumberVerificationCodeBodyDTO
import com.torvera.android.openapi.data.PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO
import com.torvera.android.openapi.data.PhoneNumberVerificationCodeRequestBodyDTO
import com.torvera.android.openapi.data.PhoneNumberVerificationCodeRequestBodyWrapperDTO

/**
 * The SMS sign-in's calls: asks for a code to be sent to a phone number, and checks the code given; a checked code
 * that comes with an access token signs its user in (the token is stored as for any sign-in).
 */
class PhoneNumberVerificationRepository(
    private val api: PhoneNumberVerificationApi,
    private val authRepository: AuthRepository,
) {
    suspend fun requestVerificationCode(callingCode: String, phoneNumber: String): PhoneNumberVerificationCode {
        val request = PhoneNumberVerificationCodeRequestBodyDTO(callingCode, phoneNumber)
        val code = api.createPhoneNumberVerificationCode(PhoneNumberVerificationCodeRequestBodyWrapperDTO(request)).result
        return PhoneNumberVerificationCode(code.uuid.toString(), code.normalizedPhoneNumber)
    }

    /** Returns whether the code signed a user in. */
    suspend fun verify(uuid: String, code: String): Boolean {
        val body = PhoneNumberVerificationCodeBodyDTO(PhoneNumberVerificationCodeBodyPhoneNumberVerificationDTO(code))
        val accessToken = api.verifyPhoneNumberVerificationCode(uuid, body).result.accessToken ?: return false
        authRepository.storeAccessToken(accessToken)
        return true
    }

    /** Opens the account of a checked phone that has none (the verification's uuid is its temporary user token). */
    suspend fun createAccount(uuid: String, name: String, email: String, password: String) {
        val account = AccountDTO(password, email, AccountUserDTO(name, email, null), null, null, null)
        authRepository.storeAccessToken(api.createAccount(uuid, account).result)
    }
}
