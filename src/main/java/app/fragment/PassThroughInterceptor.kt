/*
 * OkHttp interceptor that forwards each request down the chain unchanged.
 */
package app.fragment

import java.io.IOException
import okhttp3.Interceptor

internal object PassThroughInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain) = chain.proceed(chain.request())
}
