/*
 * Supplier that creates a new Facebook CallbackManager each time it is invoked.
 */
package com.sellevik.android.recipe.search.login

import com.facebook.CallbackManager

internal object FacebookCallbackManagerFactory : () -> CallbackManager {
  override fun invoke(): CallbackManager {
    return CallbackManager.Factory.create()
  }
}
