package com.sellevik.android.recipe.search.login

import com.github.scribejava.core.model.OAuth2AccessToken
import io.reactivex.functions.Function
import io.reactivex.j

internal object ResponseObservableMapper : Function<org.fuckboilerplate.rx_social_connect.a<LoginActivity, OAuth2AccessToken>, j<org.fuckboilerplate.rx_social_connect.a<LoginActivity, OAuth2AccessToken>>> {
  override fun apply(response: org.fuckboilerplate.rx_social_connect.a<LoginActivity, OAuth2AccessToken>):
      j<org.fuckboilerplate.rx_social_connect.a<LoginActivity, OAuth2AccessToken>> {
    // Turns each response into a new stream whose items all map to that same response, through
    // ConstantResponseFunction.
    return org.fuckboilerplate.rx_social_connect.b
        .a()
        .g(ConstantResponseFunction(response))
  }
}
