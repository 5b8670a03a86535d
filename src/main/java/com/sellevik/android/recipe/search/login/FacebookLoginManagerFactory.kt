/*
 * Supplier that returns the Facebook SDK's shared LoginManager instance on every call.
 */
package com.sellevik.android.recipe.search.login

import com.facebook.login.LoginManager

internal object FacebookLoginManagerFactory : () -> LoginManager {
  override fun invoke(): LoginManager {
    return LoginManager.getInstance()
  }
}
