package formatter

/**
 * A formatter holding a list of conditions, each paired with the formatter
 * to be used when that condition holds for the input.
 */
class ConditionalFormatter<in T>(private val formatters: List<Pair<(T) -> Boolean, Formatter<T>>>) : Formatter<T>
