/*
 * Wraps Retrofit calls so callers only ever see mapped failures. get supplies an adapter for Call
 * return types only, and adapt wraps each call in ExceptionMappingCall. That wrapper sends both
 * the enqueue and execute paths through ExceptionMapper, passing the request's URL. A response
 * with an error status is first turned into an HttpException, so callers get an exception instead
 * of a Response they must check. Every other Call method goes straight to the wrapped call.
 */
package network

import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Hands every Call (the suspend functions of the API interfaces run through one) a wrapper whose
 * failures, an error status included, reach the caller as mapped by ExceptionMapper.
 */
class ExceptionMappingCallAdapterFactory(private val exceptionMapper: ExceptionMapper) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null makes Retrofit ask the next factory, so return types other than Call are
        // left to other adapters.
        if (getRawType(returnType) != Call::class.java) return null
        // For a Call<Foo> return type this yields Foo, the body type the converter must produce.
        val responseType = getParameterUpperBound(0, returnType as java.lang.reflect.ParameterizedType)
        return object : CallAdapter<Any, Call<Any>> {
            override fun responseType(): Type = responseType

            override fun adapt(call: Call<Any>): Call<Any> = ExceptionMappingCall(call, exceptionMapper)
        }
    }

    private class ExceptionMappingCall<T>(
        private val delegate: Call<T>,
        private val exceptionMapper: ExceptionMapper,
    ) : Call<T> {

        private fun map(error: Throwable) = exceptionMapper.map(delegate.request().url.toString(), error)

        override fun enqueue(callback: Callback<T>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    if (response.isSuccessful) {
                        // The wrapper is passed, not the delegate, so the callback sees the call
                        // object the caller holds.
                        callback.onResponse(this@ExceptionMappingCall, response)
                    } else {
                        // A non-success status is reported as a failure, so onResponse only ever
                        // receives successful responses.
                        callback.onFailure(this@ExceptionMappingCall, map(HttpException(response)))
                    }
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    callback.onFailure(this@ExceptionMappingCall, map(t))
                }
            })
        }

        override fun execute(): Response<T> {
            val response = try {
                delegate.execute()
            } catch (e: Throwable) {
                // A thrown error and an error status both leave execute as mapped exceptions.
                throw map(e)
            }
            if (!response.isSuccessful) throw map(HttpException(response))
            return response
        }

        /**
         * The clone is wrapped again, so a retried call keeps the mapping.
         */
        override fun clone(): Call<T> = ExceptionMappingCall(delegate.clone(), exceptionMapper)

        override fun isExecuted() = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled() = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
