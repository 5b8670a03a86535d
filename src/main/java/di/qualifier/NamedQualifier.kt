/*
 * Identifies a definition by a plain string: instances with matching strings are equal and hash
 * alike, and each one prints as its string.
 */
package di.qualifier

/**
 * String based Qualifier
 * @param value : String qualifier name
 */
class NamedQualifier(
    override val value: String,
) : Qualifier {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedQualifier) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
