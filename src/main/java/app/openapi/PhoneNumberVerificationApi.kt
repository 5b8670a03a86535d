package app.openapi

import com.torvera.android.openapi.data.AccountDTO
import com.torvera.android.openapi.data.AccountResultDTO
import com.torvera.android.openapi.data.PhoneNumberVerificationCodeBodyDTO
import com.torvera.android.openapi.data.PhoneNumberVerificationCodeRequestBodyWrapperDTO
import com.torvera.android.openapi.data.PhoneNumberVerificationCodeResultDTO
import com.torvera.android.openapi.data.PhoneNumberVerificationWithAccessTokenResultDTO
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The SMS sign-in: a code is sent to a phone number, and the code given back signs the phone's user in; a checked phone
 * without an account opens one under its verification.
 */
interface PhoneNumberVerificationApi {
  @POST("phone_number_verification_codes")
  suspend fun createPhoneNumberVerificationCode(@Body body: PhoneNumberVerificationCodeRequestBodyWrapperDTO): PhoneNumberVerificationCodeResultDTO
  @PATCH("phone_number_verification_codes/{uuid}")
  suspend fun verifyPhoneNumberVerificationCode(@Path("uuid") uuid: String, @Body body: PhoneNumberVerificationCodeBodyDTO): PhoneNumberVerificationWithAccessTokenResultDTO
  @POST("phone_number_verification_codes/{uuid}/account")
  suspend fun createAccount(@Path("uuid") uuid: String, @Body body: AccountDTO): AccountResultDTO
}
