package formatter

/**
 * A formatter for a fixed [string].
 */
class LiteralFormatter<in T>(private val string: String) : Formatter<T>
