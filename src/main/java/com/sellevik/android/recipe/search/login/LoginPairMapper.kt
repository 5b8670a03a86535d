/*
 * Extracts the email and identity provider from a login state as a pair. The cast throws unless
 * the navigation state is Login, which LoginStatePredicate checks.
 */
package com.sellevik.android.recipe.search.login

import com.torvera.android.entity.IdentityProvider
import io.reactivex.functions.Function

internal object LoginPairMapper : Function<LoginState, Pair<String, IdentityProvider>> {
  override fun apply(it: LoginState): Pair<String, IdentityProvider> {
    val navigationState = it.navigationState as LoginNavigationState.Login
    return Pair(navigationState.email, navigationState.provider)
  }
}
