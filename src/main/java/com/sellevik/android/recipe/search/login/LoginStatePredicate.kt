/*
 * Passes only states that are still loading while navigation is at Login.
 */
package com.sellevik.android.recipe.search.login

import io.reactivex.functions.Predicate

internal object LoginStatePredicate : Predicate<LoginState> {
  override fun test(it: LoginState): Boolean {
    return it.isLoading && it.navigationState is LoginNavigationState.Login
  }
}
