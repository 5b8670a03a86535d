package formatter

/**
 * A formatter for a number extracted from the input, with the given
 * number of [digits] and [base].
 */
class DigitsFormatter<in T>(private val number: (T) -> Int, private val digits: Int, private val base: Int) : Formatter<T>
