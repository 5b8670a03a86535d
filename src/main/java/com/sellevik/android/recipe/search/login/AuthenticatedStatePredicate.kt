/*
 * Passes only login states that have finished loading and reached the Authenticated navigation
 * state.
 */
package com.sellevik.android.recipe.search.login

import io.reactivex.functions.Predicate

internal object AuthenticatedStatePredicate : Predicate<LoginState> {
  override fun test(it: LoginState): Boolean {
    return !it.isLoading
        && it.navigationState is LoginNavigationState.Authenticated
  }
}
