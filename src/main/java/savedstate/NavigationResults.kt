package savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle

/**
 * Hands a result that another screen left under [key] in this back stack entry's saved state to [onResult], once:
 * the key is removed after it is delivered.
 */
fun <T> SavedStateHandle.observeNavigationResult(key: String, owner: LifecycleOwner, onResult: (T) -> Unit) {
    getLiveData<T>(key).observe(owner) { result ->
        if (result != null) {
            remove<T>(key)
            onResult(result)
        }
    }
}
