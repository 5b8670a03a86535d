package navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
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
    var delivered = false
    val observer = object : Observer<T?> {
        override fun onChanged(value: T?) {
            delivered = true
            result.removeObserver(this)
            handle.remove<T>(NAVIGATION_RESULT)
            callback(value)
        }
    }
    result.observeForever(observer)
    navigate(route)
    val opened = currentBackStackEntry ?: return
    // A host destroyed for a configuration change keeps the entry on the back stack, and the restored screen may
    // still pop a result: only an entry popped from the back stack without one ends the wait.
    opened.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY && !delivered && opened !in currentBackStack.value) {
            delivered = true
            result.removeObserver(observer)
            handle.remove<T>(NAVIGATION_RESULT)
            callback(null)
        }
    })
}

/** Closes the current screen and hands [result] to the screen below, which opened it with navigateForResult. */
fun <T> NavController.popBackStackWithResult(result: T?) {
    previousBackStackEntry?.savedStateHandle?.set(NAVIGATION_RESULT, result)
    popBackStack()
}
