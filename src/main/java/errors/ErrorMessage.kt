package errors

import androidx.fragment.app.Fragment
import app.ui.extensions.resolveText
import app.ui.extensions.toUserText

/** The text a screen shows for [error] ([toUserText]). */
fun Fragment.errorMessage(error: Throwable): String = requireContext().resolveText(error.toUserText())
