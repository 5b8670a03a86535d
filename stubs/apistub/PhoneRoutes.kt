// Stand-in (README: Stand-ins): the API stand-in's SMS sign-in (PhoneNumberVerificationApi). No SMS is sent: the code
// meant for the phone is written to the stand-in's log and kept with its verification; the right code signs in the
// phone's account, and a checked phone without one opens it with a name, e-mail and password.
package apistub

import apistub.ApiStandIn.ApiError
import com.torvera.android.openapi.data.AccessTokenDTO
import com.torvera.android.openapi.data.AccountDTO
import com.torvera.android.openapi.data.AccountResultDTO
import com.torvera.android.openapi.data.PhoneNumberVerificationCodeBodyDTO
import com.torvera.android.openapi.data.PhoneNumberVerificationCodeDTO
import com.torvera.android.openapi.data.PhoneNumberVerificationCodeRequestBodyWrapperDTO
import com.torvera.android.openapi.data.PhoneNumberVerificationCodeResultDTO
import com.torvera.android.openapi.data.PhoneNumberVerificationWithAccessTokenDTO
import com.torvera.android.openapi.data.PhoneNumberVerificationWithAccessTokenDTO.PhoneNumberVerificationWithAccessTokenType
import com.torvera.android.openapi.data.PhoneNumberVerificationWithAccessTokenResultDTO
import java.util.UUID

/** A code sent to a phone number (with its calling code), and when it was given back. */
class PhoneVerification(val uuid: UUID, val phoneNumber: String, val code: String) {
    var verifiedAt: String? = null

    fun dto() = PhoneNumberVerificationCodeDTO(PhoneNumberVerificationCodeDTO.Type.PHONE_NUMBER_VERIFICATION_CODE, uuid, phoneNumber, verifiedAt)
}

fun ApiStandIn.phoneRoutes() {
    route("POST", "phone_number_verification_codes") {
        val body = body(PhoneNumberVerificationCodeRequestBodyWrapperDTO::class.java).phoneNumberVerificationCode
        val callingCode = body.callingCode.filter(Char::isDigit)
        val number = body.phoneNumberWithoutCallingCode.filter(Char::isDigit).trimStart('0')
        if (callingCode.isEmpty() || number.length < 4) throw ApiError(422, "invalid_phone_number", "Not a phone number")
        val verification = PhoneVerification(UUID.randomUUID(), "+$callingCode$number", (100_000..999_999).random().toString())
        store.phoneVerifications[verification.uuid] = verification
        // The code is printed to the process's standard output with the number it belongs to, so a
        // tester reads it from the console, whereas the real service delivers it to the phone by
        // SMS.
        println("API stand-in: SMS code ${verification.code} to ${verification.phoneNumber}")
        PhoneNumberVerificationCodeResultDTO(verification.dto())
    }
    route("PATCH", "phone_number_verification_codes/{uuid}") {
        val verification = runCatching { UUID.fromString(path("uuid")) }.getOrNull()?.let(store.phoneVerifications::get)
            ?: throw ApiError(404, "not_found", "No such verification")
        val given = body(PhoneNumberVerificationCodeBodyDTO::class.java).phoneNumberVerification.codeGiven
        if (given != verification.code) throw ApiError(422, "invalid_code", "The code is not the one sent")
        verification.verifiedAt = store.now()
        val user = store.users.values.firstOrNull { it.identity == verification.phoneNumber }
        val token = user?.let { AccessTokenDTO(AccessTokenDTO.Type.ACCESS_TOKEN, store.issueToken(it), it.id, store.privateUserDto(it)) }
        PhoneNumberVerificationWithAccessTokenResultDTO(
            PhoneNumberVerificationWithAccessTokenDTO(
                PhoneNumberVerificationWithAccessTokenType.PHONE_NUMBER_VERIFICATION_WITH_ACCESS_TOKEN, verification.dto(), token,
            ),
        )
    }
    route("POST", "phone_number_verification_codes/{uuid}/account") {
        val verification = runCatching { UUID.fromString(path("uuid")) }.getOrNull()?.let(store.phoneVerifications::get)
            ?.takeIf { it.verifiedAt != null } ?: throw ApiError(404, "not_found", "No checked phone for this token")
        if (store.users.values.any { it.identity == verification.phoneNumber }) throw ApiError(422, "taken", "This phone has an account")
        val account = body(AccountDTO::class.java)
        val email = account.email?.trim().orEmpty()
        if (store.users.values.any { it.email.equals(email, ignoreCase = true) }) throw ApiError(422, "taken", "This e-mail has an account")
        val user = StandInStore.User(store.newId(), verification.phoneNumber, account.password, store.now())
        user.name = account.user?.name
        user.email = email
        store.users[user.id] = user
        AccountResultDTO(AccessTokenDTO(AccessTokenDTO.Type.ACCESS_TOKEN, store.issueToken(user), user.id, store.privateUserDto(user)))
    }
}
