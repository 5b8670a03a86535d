// Stand-in (README: Stand-ins): RxSocialConnect's reader of the OAuth redirect (see ../RxSocialConnect.kt).
package org.fuckboilerplate.rx_social_connect.query_string

import android.net.Uri

/** Reads the authorization code, or the error, from a sign-in's redirect. */
interface QueryStringStrategy {
    fun extractCode(uri: Uri?): String
    fun extractError(uri: Uri?): String?
}

class QueryString private constructor() {
    var strategy: QueryStringStrategy? = null
        private set

    fun replaceStrategy(strategy: QueryStringStrategy) {
        this.strategy = strategy
    }

    companion object {
        @JvmField
        val PARSER = QueryString()
    }
}
