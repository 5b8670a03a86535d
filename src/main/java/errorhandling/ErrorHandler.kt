package errorhandling

import android.content.res.Resources
import com.torvera.android.network.http.HttpErrorMessages

/** The message that tells the user what went wrong with a request. */
class ErrorHandler(private val resources: Resources) {
    fun message(error: Throwable): String = HttpErrorMessages.getErrorMessage(resources, error)
}
