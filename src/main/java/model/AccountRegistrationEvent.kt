/*
 * Lists what the registration screen reports. That is its start and disposal, back presses, each
 * field's edits, and the submit tap. The submit tap carries the name, email and password values
 * together with whether the terms were accepted.
 */
package model

/** What the registration screen reports. */
sealed class AccountRegistrationEvent {
    data object Started : AccountRegistrationEvent()
    data object ViewDisposed : AccountRegistrationEvent()
    data object BackPressed : AccountRegistrationEvent()
    data class NameChanged(val name: String) : AccountRegistrationEvent()
    data class EmailChanged(val email: String) : AccountRegistrationEvent()
    data class PasswordChanged(val password: String) : AccountRegistrationEvent()
    data class SubmitClicked(
        val name: String,
        val email: String,
        val password: String,
        val isTermsAccepted: Boolean,
    ) : AccountRegistrationEvent()
}
