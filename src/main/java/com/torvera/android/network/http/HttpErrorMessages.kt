package com.torvera.android.network.http

import android.content.res.Resources
import com.torvera.android.networkcontract.NoNetworkConnectionException
import com.torvera.android.networkcontract.TorveraHttpException
import resources.R

/**
 * The text a screen shows for a failed request: the server's own message where its error body gave
 * one, a no-connection notice where the connection failed, else the generic error.
 */
class HttpErrorMessages {
    companion object {
        fun getErrorMessage(resources: Resources, error: Throwable): String = when (error) {
            is TorveraHttpException -> error.errorMessage.ifBlank { defaultMessage(resources) }
            is NoNetworkConnectionException -> resources.getString(R.string.no_internet_connection)
            else -> defaultMessage(resources)
        }

        fun defaultMessage(resources: Resources): String = resources.getString(R.string.an_error_occurred)
    }
}
