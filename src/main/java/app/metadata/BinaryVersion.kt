package app.metadata

/**
 * Represents the version of particular binary API.
 */
abstract class BinaryVersion(vararg val numbers: Int) {
    /**
     * Missing components default to -1, so an empty array gives -1 for major, minor and patch.
     */
    val major: Int = numbers.getOrElse(0) { -1 }

    val minor: Int = numbers.getOrElse(1) { -1 }

    private val patch: Int = numbers.getOrElse(2) { -1 }

    /**
     * Numbers past the third count only for equality and hashing. More than 1024 numbers throws
     * IllegalArgumentException.
     */
    private val extraNumbers: List<Int> = if (numbers.size > 3) {
        require(numbers.size <= 1024) {
            "BinaryVersion with length more than 1024 are not supported. " +
                    "Provided length ${numbers.size}."
        }

        numbers.asList().subList(3, numbers.size).toList()
    } else {
        listOf()
    }

    /**
     * Compares major, then minor, then patch, and ignores extra numbers. For 1.4.2, isAtLeast(1,
     * 3, 9) is true and isAtLeast(1, 4, 3) is false.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean =
        this.major > major || this.major == major && this.minor > minor || this.major == major && this.minor == minor && this.patch >= patch

    fun isAtLeastVersion(version: BinaryVersion): Boolean =
        this.isAtLeast(version.major, version.minor, version.patch)

    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean =
        this.major < major || this.major == major && this.minor < minor || this.major == major && this.minor == minor && this.patch <= patch

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other == null || javaClass != other.javaClass -> false
            else -> {
                val that = other as BinaryVersion
                this.major == that.major && this.minor == that.minor && this.patch == that.patch && this.extraNumbers == that.extraNumbers
            }
        }

    /**
     * Check if compiler of version M can read binaries written by compiler of version N.
     * Let V[1], V[2], V[3].. V[k] -- components of M, and
     *     v[1], v[2], v[3].. v[k] -- components of N
     * Then compiler can read binares iff V[1] == v[1] and  V[2] >= v[2]
     * It also handles pre-1.0 rules of backward compatibility:
     *    any pre-release compiler can read binaries only of the same version
     */
    protected fun isCompatibleWith(ourVersion: BinaryVersion): Boolean {
        // Example: 1.5 is compatible with 1.7 but not with 1.4 or 2.0, and 0.3 only with another
        // 0.3.
        return if (major == 0) ourVersion.major == 0 && minor == ourVersion.minor else major == ourVersion.major && minor <= ourVersion.minor
    }

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraNumbers.hashCode()
        return result
    }

    /**
     * Prints numbers up to the first -1, so (1, 4) gives "1.4". An empty array, or one starting
     * with -1, gives "unknown".
     */
    override fun toString(): String =
        numbers.takeWhile { it != -1 }.takeIf(List<Int>::isNotEmpty)?.joinToString(".") ?: "unknown"

    companion object
}
