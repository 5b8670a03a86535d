package errors

import app.ui.extensions.toUserText
import com.torvera.android.entity.Text

/** A failed load as a screen shows it: the text that tells why (the server's message, no connection, ...). */
data class FailureState(val message: Text)

fun Throwable.toFailureState(): FailureState = FailureState(toUserText())
