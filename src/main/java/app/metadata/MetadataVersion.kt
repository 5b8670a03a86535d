package app.metadata

/**
 * experimental plays no part in equals or hashCode, which come from BinaryVersion.
 */
class MetadataVersion(versionArray: IntArray, private val experimental: Boolean) : BinaryVersion(*versionArray) {
    constructor(vararg numbers: Int) : this(numbers, false)

    companion object {
        @JvmField
        val VERSION_2_3_0 = MetadataVersion(2, 3, 0)

        @JvmField
        val VERSION_2_4_0 = VERSION_2_3_0.nextMinor()

        @JvmField
        val UNKNOWN = MetadataVersion()
    }

    val isExperimental: Boolean
        get() = experimental

    /**
     * Checks this version against the given one, coerced to the supported version.
     */
    fun isCompatibleWithLanguage(metadataVersionFromLanguageVersion: MetadataVersion): Boolean {
        // The limit is first raised to at least 2.3 when experimental, or 2.4 otherwise, so it is
        // never lower than that.
        return isCompatibleWithRuntime(metadataVersionFromLanguageVersion.coerceToSupported(experimental))
    }

    /**
     * 1.0 and every 0.x are never compatible. Otherwise only major and minor are checked against
     * the limit: 2.4.9 passes a 2.4 limit, 2.5 does not.
     */
    private fun isCompatibleWithRuntime(limit: MetadataVersion) = when {
        major == 1 && minor == 0 -> false
        major == 0 -> false
        else -> !isNewerThan(limit)
    }

    val isCompatible: Boolean
        get() = isCompatibleWithRuntime(if (experimental) VERSION_2_3_0 else VERSION_2_4_0)

    /**
     * Returns the supported version if it is newer than this one, otherwise this version.
     */
    fun coerceToSupported(forExperimental: Boolean): MetadataVersion {
        val coercedVersion = if (forExperimental) VERSION_2_3_0 else VERSION_2_4_0
        return if (coercedVersion.isNewerThan(this)) coercedVersion else this
    }

    /**
     * True if this version's major and minor numbers are newer than those of [other].
     */
    private fun isNewerThan(other: MetadataVersion): Boolean = when {
        major > other.major -> true
        major < other.major -> false
        else -> minor > other.minor
    }

    /**
     * 1.9 rolls over to 2.0.0. Any other version bumps minor and resets patch, so 2.3.0 becomes
     * 2.4.0.
     */
    fun nextMinor(): MetadataVersion = if (major == 1 && minor == 9) MetadataVersion(2, 0, 0) else MetadataVersion(major, minor + 1, 0)
}
