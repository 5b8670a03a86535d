/*
 * Wraps a SaveableStateRegistry so that it also acts as a SavedStateRegistryOwner, storing the
 * AndroidX saved-state Bundle as one entry of the wrapped registry. On construction it restores
 * that Bundle if one is present and registers a provider that saves it back. The controller and
 * the lifecycle registry are created lazily, on first use.
 */
package app.savedstate

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleRegistry
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

class SavedStateRegistryOwnerDelegate(
    private val base: SaveableStateRegistry,
) : SaveableStateRegistry by base, SavedStateRegistryOwner {

    private var savedStateRegistryController: SavedStateRegistryController? = null
    private var lifecycleRegistry: LifecycleRegistry? = null
    override val lifecycle: LifecycleRegistry
        get() = ensureLifecycleRegistry()

    init {
        (consumeRestored("androidx.savedstate.SavedStateRegistry") as? Bundle)?.let {
            ensureControllerInit(it)
        }
        // The provider yields null when no controller exists yet or the controller saved nothing,
        // so an empty Bundle is never stored.
        registerProvider("androidx.savedstate.SavedStateRegistry") {
            return@registerProvider savedStateRegistryController?.run {
                bundleOf().apply {
                    performSave(this)
                }.run {
                    if (isEmpty) null else this
                }
            }
        }
    }

    private fun getSavedStateController(): SavedStateRegistryController =
        ensureControllerInit(null)

    private fun ensureControllerInit(
        savedState: Bundle?,
    ): SavedStateRegistryController {
        var c = savedStateRegistryController
        return c ?: SavedStateRegistryController.create(this).also {
            c = it
            savedStateRegistryController = c
            // performRestore runs only here, right after the controller is created, with the
            // restored Bundle or null.
            c!!.performRestore(savedState)
        }
    }

    private fun ensureLifecycleRegistry(): LifecycleRegistry {
        var r = lifecycleRegistry
        // createUnsafe skips the main-thread checks that LifecycleRegistry otherwise makes.
        return r ?: LifecycleRegistry.createUnsafe(this).also {
            r = it
            lifecycleRegistry = r
        }
    }

    override val savedStateRegistry: SavedStateRegistry
        get() = getSavedStateController().savedStateRegistry
}
