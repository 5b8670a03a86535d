package model

import com.torvera.android.entity.Text

/** The registration form: the password field, the submit button and each field's error. */
data class AccountRegistrationState(
    val isPasswordVisible: Boolean = true,
    val isSubmitEnabled: Boolean = false,
    val nameError: Text? = null,
    val emailError: Text? = null,
    val passwordError: Text? = null,
)
