package formatter

/**
 * A formatter for a String extracted from the input by [string].
 */
class TextFormatter<in T>(private val string: (T) -> String) : Formatter<T>
