package network

import com.squareup.moshi.JsonAdapter
import com.torvera.android.networkcontract.NoNetworkConnectionException
import com.torvera.android.networkcontract.TorveraHttpException
import com.torvera.android.openapi.data.ErrorMessageResultDTO
import java.io.IOException
import retrofit2.HttpException

/**
 * Turns a failed call into the app's errors: an HTTP error status into TorveraHttpException with the
 * code and message of the error body, a failed connection into NoNetworkConnectionException.
 */
class ExceptionMapper(private val errorAdapter: JsonAdapter<ErrorMessageResultDTO>) {

    fun map(url: String, error: Throwable): Throwable = when (error) {
        is HttpException -> {
            val body = error.response()?.errorBody()?.string()
            val errorMessage = body?.let { runCatching { errorAdapter.fromJson(it) }.getOrNull() }
            TorveraHttpException(
                url = url,
                httpCode = error.code(),
                errorCode = errorMessage?.code.orEmpty(),
                errorMessage = errorMessage?.message.orEmpty(),
                errorContexts = errorMessage?.errorContexts.orEmpty().associate { it.name to it.localizedMessage },
                cause = error,
            )
        }
        is IOException -> NoNetworkConnectionException(url, error)
        else -> error
    }
}
