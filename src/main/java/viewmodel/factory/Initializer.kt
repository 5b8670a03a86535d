package viewmodel.factory

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * An instance of [Initializer] holds the mapping between the class of a [ViewModel] and the initializer being registered.
 */
public class Initializer<T> internal constructor(
    private val clazz: KClass<T>,
    private val initializer: ExtrasHolder.() -> T
) where T : ViewModel {
    /**
     * Both accessors are internal, so only this module can read the class and its creation
     * function.
     */
    internal fun getClazz(): KClass<T> {
        return this.clazz
    }
    internal fun getInitializer(): ExtrasHolder.() -> T {
        return this.initializer
    }
}
