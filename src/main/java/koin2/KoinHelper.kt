/*
 * Lets Java callers get Koin instances from the default global context by Class, either at once or
 * lazily.
 */
package koin2

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.mp.KoinPlatformTools

object KoinHelper {
    /**
     * The lazy resolves on first read under a lock, so concurrent first reads resolve only once.
     */
    @JvmStatic
    fun <T> inject(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null
    ): Lazy<T> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            resolveInstance<T>(clazz, qualifier, parameters)
        }

    @JvmStatic
    fun <T> resolveInstance(
        clazz: Class<*>,
        qualifier: Qualifier?,
        parameters: (() -> ParametersHolder)?
    ): T {
        val kClass = clazz.kotlin
        return getKoin().get(kClass, qualifier, parameters)
    }

    @JvmStatic
    fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()
}
