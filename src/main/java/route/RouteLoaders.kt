package route

import s1.f3_2
import s1.l0_2

/**
 * Holds the default RouteFetcher instance.
 */
val defaultLoader: f3_2<RouteFetcher?> = l0_2.h { createDefaultLoader() }

/**
 * Creates a default loader.
 */
private fun createDefaultLoader(): RouteFetcher? = null // Default loader always returns null

/**
 * Holds the fallback RouteFetcher instance.
 */
val fallbackLoader: f3_2<RouteFetcher?> = l0_2.h { createFallbackLoader() }

/**
 * Creates a fallback loader.
 */
private fun createFallbackLoader(): RouteFetcher? = null // Fallback loader always returns null
