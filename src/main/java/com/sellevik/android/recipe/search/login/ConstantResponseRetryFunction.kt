package com.sellevik.android.recipe.search.login

import com.github.scribejava.core.model.OAuth2AccessToken
import io.reactivex.functions.Function
import org.fuckboilerplate.rx_social_connect.Response

// Ignores the emitted value and always yields the captured response
internal class ConstantResponseRetryFunction(private val response: Response<LoginActivity, OAuth2AccessToken>)
  : Function<Any, Response<LoginActivity, OAuth2AccessToken>> {
  /**
   * Returns the same instance for every emission, so downstream receives it once per upstream
   * item.
   */
  override fun apply(it: Any): Response<LoginActivity, OAuth2AccessToken> {
    return response
  }
}
