/*
 * Supplier that builds a new LoginRepository on every invocation.
 */
package com.sellevik.android.recipe.search.login

internal object LoginRepositoryFactory : () -> LoginRepository {
  override fun invoke(): LoginRepository {
    return LoginRepository()
  }
}
