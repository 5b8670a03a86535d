/*
 * An IOException that wraps a failure to parse an unauthorized response's JSON body, keeping the
 * cause.
 */
package com.torvera.android.network.interceptors

import java.io.IOException

class InvalidUnauthorizedResponseBodyException(cause: Throwable?) : IOException("Error parsing unauthorized response json body", cause)
