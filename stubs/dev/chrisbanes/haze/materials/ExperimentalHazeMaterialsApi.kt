// Stand-in for the Haze materials' opt-in marker (see dev/chrisbanes/haze/Haze.kt).
package dev.chrisbanes.haze.materials

@RequiresOptIn
annotation class ExperimentalHazeMaterialsApi
