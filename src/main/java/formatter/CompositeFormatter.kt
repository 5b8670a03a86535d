package formatter

/**
 * A formatter composed of multiple [formatters].
 */
class CompositeFormatter<in T>(private val formatters: List<Formatter<T>>) : Formatter<T>
