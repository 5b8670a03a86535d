/*
 * Builds AuthParams for registration from a Register navigation state. First and last name go into
 * RegisterDetails, and date of birth and gender are copied over. The cast throws for any other
 * state.
 */
package com.sellevik.android.recipe.search.login

import com.sellevik.android.recipe.search.auth.AuthParams
import io.reactivex.functions.Function

internal object RegisterModelMapper : Function<LoginState, AuthParams> {
  override fun apply(it: LoginState): AuthParams {
    val navigationState = it.navigationState as LoginNavigationState.Register
    val details = AuthParams.RegisterDetails(navigationState.firstName, navigationState.lastName)
    return AuthParams(
      dob = navigationState.dob,
      gender = navigationState.gender,
      registerDetails = details)
  }
}
