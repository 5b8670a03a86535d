package di.qualifier

/**
 * Definition Qualifier, to identify a definition instance by a [String] value
 */
interface Qualifier {
    /**
     * NamedQualifier and TypeQualifier compare and hash by this string.
     */
    val value: String
}
