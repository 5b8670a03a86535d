package com.sellevik.android.recipe.search.login

import com.sellevik.android.recipe.search.provider.Provider
import com.torvera.android.entity.IdentityProvider
import com.torvera.android.entity.User

data class LoginState(
    val language: Provider,
    val isLoading: Boolean = false,
    val navigationState: LoginNavigationState = LoginNavigationState.None,
) {
    /** The signed-in user of an [LoginNavigationState.Authenticated] state. */
    val user: User get() = (navigationState as LoginNavigationState.Authenticated).user
}

/** Where a social sign-in leads. */
sealed class LoginNavigationState {
    /** Nowhere: none under way, or it failed. */
    object None : LoginNavigationState()

    /** Signed in. */
    class Authenticated(val provider: IdentityProvider?, val user: User) : LoginNavigationState()

    /** The provider's account has no account here yet: to the sign-up, with what the provider told. */
    class Register(val firstName: String, val lastName: String, val dob: String?, val gender: String?) : LoginNavigationState()

    /** The provider's e-mail has an e-mail login here: to the e-mail sign-in with it. */
    class Login(val email: String, val provider: IdentityProvider) : LoginNavigationState()
}
