/*
 * Gives implementers the Koin instance held by the global default context.
 */
package koin

import org.koin.core.Koin
import org.koin.mp.KoinPlatformTools

interface KoinAware {
    val koin: Koin
        get() = KoinPlatformTools.defaultContext().get()
}
