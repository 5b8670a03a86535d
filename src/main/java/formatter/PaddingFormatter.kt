package formatter

/**
 * A formatter adding [padding] to the output of the wrapped [formatter].
 */
class PaddingFormatter<in T>(private val formatter: Formatter<T>, private val padding: Int) : Formatter<T>
