// Stand-in (README: Stand-ins): RxSocialConnect (served by no registry here) runs an OAuth sign-in (Odnoklassniki, VK)
// in a web page and exchanges its code for a token over the network: sign-in services that can't be had here. Only
// the members the older login picker calls: a sign-in fails as "not available", and no token is kept.
package org.fuckboilerplate.rx_social_connect

import android.app.Activity
import com.github.scribejava.core.model.OAuth2AccessToken
import com.github.scribejava.core.oauth.OAuth20Service
import io.reactivex.Observable

/** A sign-in's answer to [target]: its token, none for a failed one. */
class Response<T, R>(val target: T, private val token: R?) {
    fun token(): R? = token
}

object RxSocialConnect {
    class NotActiveException(message: String) : RuntimeException(message)

    fun <T : Activity> with(target: T, service: OAuth20Service): Observable<Response<T, OAuth2AccessToken>> =
        Observable.error(NotActiveException("Sign-in with ${service.api.javaClass.simpleName.removeSuffix("Api")} is not available"))

    /** Drops the tokens kept from earlier sign-ins (none are kept here). */
    fun closeConnections(): Observable<Any> = Observable.just(Unit)
}
