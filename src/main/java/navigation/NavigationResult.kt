package navigation

import androidx.lifecycle.Observer
import androidx.navigation.NavController

// The key under which a screen of a Compose NavHost hands its result back to the screen below it.
private const val NAVIGATION_RESULT = "navigation_result"

/**
 * Opens [route] and hands the result that the opened screen pops with (popBackStackWithResult) to [callback], once;
 * a null result means the screen was closed without one.
 */
fun <T> NavController.navigateForResult(route: String, callback: (T?) -> Unit) {
    val handle = currentBackStackEntry?.savedStateHandle ?: return
    handle.remove<T>(NAVIGATION_RESULT)
    val result = handle.getLiveData<T?>(NAVIGATION_RESULT)
    result.observeForever(object : Observer<T?> {
        override fun onChanged(value: T?) {
            result.removeObserver(this)
            handle.remove<T>(NAVIGATION_RESULT)
            callback(value)
        }
    })
    navigate(route)
}

/** Closes the current screen and hands [result] to the screen below, which opened it with navigateForResult. */
fun <T> NavController.popBackStackWithResult(result: T?) {
    previousBackStackEntry?.savedStateHandle?.set(NAVIGATION_RESULT, result)
    popBackStack()
}
