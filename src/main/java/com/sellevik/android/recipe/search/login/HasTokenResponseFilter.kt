package com.sellevik.android.recipe.search.login

import com.github.scribejava.core.model.OAuth2AccessToken
import io.reactivex.functions.Predicate
import org.fuckboilerplate.rx_social_connect.Response

internal object HasTokenResponseFilter : Predicate<Response<LoginActivity, OAuth2AccessToken>> {
  /**
   * Passes only responses with a token. All others are dropped from the stream.
   */
  override fun test(response: Response<LoginActivity, OAuth2AccessToken>): Boolean {
    return response.token() != null
  }
}
