package com.sellevik.android.recipe.search.login

import com.github.scribejava.core.model.OAuth2AccessToken
import io.reactivex.functions.Predicate

internal object HasTokenResponseFilter : Predicate<org.fuckboilerplate.rx_social_connect.a<LoginActivity, OAuth2AccessToken>> {
  /**
   * Passes only responses whose b() is non-null. All others are dropped from the stream.
   */
  override fun test(response: org.fuckboilerplate.rx_social_connect.a<LoginActivity, OAuth2AccessToken>): Boolean {
    return response.b() != null
  }
}
