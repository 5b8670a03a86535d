/*
 * Lists the one-time actions the registration screen carries out. These are prefilling the name
 * and email, showing loading or an error text, and going to login, sign-up or back.
 */
package model

import com.torvera.android.entity.Text

/** What the registration screen does once. */
sealed class AccountRegistrationEffect {
    data class FillInputs(val name: String, val email: String) : AccountRegistrationEffect()
    data object ShowLoading : AccountRegistrationEffect()
    data class ShowError(val text: Text) : AccountRegistrationEffect()
    data object NavigateToLogin : AccountRegistrationEffect()
    data object NavigateToSignUp : AccountRegistrationEffect()
    data object NavigateBack : AccountRegistrationEffect()
}
