package app.metadata2

import gf0.g0_2
import gf0.h0_2

/**
 * Created once at file level, so every lookup passes the same key instance.
 */
private val stdlibClassFinderKey: g0_2<Converter> = g0_2("StdlibClassFinder")

/**
 * Returns the stdlib class finder registered as a capability of this module, or [DefaultConverter]
 * when none is registered.
 */
fun h0_2.getStdlibClassFinder(): Converter {
    return I(stdlibClassFinderKey) ?: DefaultConverter
}
