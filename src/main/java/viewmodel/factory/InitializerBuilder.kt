package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass
import internals.ClassNames
import internals.InitializerSupport

/**
 * A [ViewModelProvider.Factory] builder providing the functionality to register an initializer for a certain [KClass] of type [ViewModel].
 */
public class InitializerBuilder() {
    /**
     * mutableMapOf keeps insertion order, so build receives initializers in the order they were
     * registered.
     */
    private val initializers: MutableMap<KClass<*>, Initializer<*>> = mutableMapOf<KClass<*>, Initializer<*>>()

    /**
     * Registers a certain [initializer] function to create a certain [clazz] of type [ViewModel].
     *
     * @param clazz the [KClass] to be initialized.
     * @param initializer the operation to be performed to create a new instance of the [clazz].
     */
    public fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: ExtrasHolder.() -> T) {
        // Only one initializer is allowed per class. Registering the same KClass again throws
        // IllegalArgumentException instead of replacing the earlier one.
        require(!this.initializers.containsKey(clazz)) {
            ("A `initializer` with the same `clazz` has already been added: ${ClassNames.nameOf(clazz)}.")
        }
        val initializers = this.initializers
        initializers[clazz] = (Initializer(clazz, initializer))
    }

    /**
     * The factory receives the values registered so far.
     */
    public fun build(): ViewModelProvider.Factory = InitializerSupport.buildFactory(initializers.values)
}
