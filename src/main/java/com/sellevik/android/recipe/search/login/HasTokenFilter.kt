package com.sellevik.android.recipe.search.login

import com.github.scribejava.core.model.OAuth2AccessToken
import io.reactivex.functions.Predicate

internal object HasTokenFilter : Predicate<org.fuckboilerplate.rx_social_connect.a<LoginActivity, OAuth2AccessToken>> {
  override fun test(response: org.fuckboilerplate.rx_social_connect.a<LoginActivity, OAuth2AccessToken>): Boolean {
    // Same check as HasTokenResponseFilter: keeps only responses whose b() is non-null.
    return response.b() != null
  }
}
