package com.sellevik.android.recipe.search.login

import com.github.scribejava.core.model.OAuth2AccessToken
import io.reactivex.functions.Predicate
import org.fuckboilerplate.rx_social_connect.Response

internal object HasTokenFilter : Predicate<Response<LoginActivity, OAuth2AccessToken>> {
  override fun test(response: Response<LoginActivity, OAuth2AccessToken>): Boolean {
    // Same check as HasTokenResponseFilter: keeps only responses with a token.
    return response.token() != null
  }
}
