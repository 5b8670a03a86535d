/*
 * Passes states that are not loading and whose navigation state is Register.
 */
package com.sellevik.android.recipe.search.login

import io.reactivex.functions.Predicate

internal object RegisterStatePredicate : Predicate<LoginState> {
  override fun test(it: LoginState): Boolean {
    return !it.isLoading && it.navigationState is LoginNavigationState.Register
  }
}
