package app.search6

import language.Region2

/**
 * The region is fixed at construction, so one instance always gives the same answer.
 */
class RegionSupportChecker(private val provider: Region2) {

    /** Returns `false` for the MENA and IRAN regions, `true` otherwise. */
    @Suppress("ReturnCount")
    fun isSupportedRegion(): Boolean {
        if (provider == Region2.MENA) return false
        if (provider == Region2.IRAN) return false
        return true
    }
}
