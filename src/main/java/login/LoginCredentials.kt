package login

/** The email and password the login screen shows. */
data class LoginCredentials(val email: String, val password: String)
