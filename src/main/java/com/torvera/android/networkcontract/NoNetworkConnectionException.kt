/*
 * A runtime exception whose message records the URL involved, wrapping the underlying cause.
 */
package com.torvera.android.networkcontract

class NoNetworkConnectionException(private val url: String, cause: Throwable) : RuntimeException("url: $url", cause)
