/*
 * Turns an OAuth response into an Observable that emits that same response each time
 * RxSocialConnect.closeConnections() emits. The response therefore moves on only after closing
 * runs, and if closing emits nothing, no response comes through.
 */
package com.sellevik.android.recipe.search.login

import com.github.scribejava.core.model.OAuth2AccessToken
import io.reactivex.functions.Function
import org.fuckboilerplate.rx_social_connect.Response
import org.fuckboilerplate.rx_social_connect.RxSocialConnect
import io.reactivex.Observable

internal object ResponseObservableMapper : Function<Response<LoginActivity, OAuth2AccessToken>, Observable<Response<LoginActivity, OAuth2AccessToken>>> {
  override fun apply(response: Response<LoginActivity, OAuth2AccessToken>):
      Observable<Response<LoginActivity, OAuth2AccessToken>> {
    // Closes the kept connections, then hands the same response on, through
    // ConstantResponseFunction.
    return RxSocialConnect
        .closeConnections()
        .map(ConstantResponseFunction(response))
  }
}
