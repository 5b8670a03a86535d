/*
 * Turns a Throwable into user-facing Text: no-network and HTTP exceptions get specific messages,
 * and anything else gets the generic error.
 */
package app.ui.extensions

import com.torvera.android.entity.Text
import com.torvera.android.networkcontract.TorveraHttpException
import com.torvera.android.networkcontract.NoNetworkConnectionException
import common.R

fun Throwable.toUserText(): Text {
    return when (this) {
        is NoNetworkConnectionException -> Text.resource(R.string.no_network_connection_error)
        is TorveraHttpException -> httpErrorText(this)
        else -> Text.resource(R.string.generic_error)
    }
}

/**
 * A 503 always maps to the service-unavailable resource. A 403 or 422 shows the server's
 * errorMessage verbatim only when it is not blank, and otherwise falls back to the generic error,
 * as every other code does.
 */
private fun httpErrorText(exception: TorveraHttpException): Text {
    return when {
        exception.httpCode == 503 -> Text.resource(R.string.service_unavailable_error)
        exception.httpCode == 403 && !exception.errorMessage.isBlank() ->
            Text.fromString(exception.errorMessage)
        exception.httpCode == 422 && !exception.errorMessage.isBlank() ->
            Text.fromString(exception.errorMessage)
        else -> Text.resource(R.string.generic_error)
    }
}
