package formatter

/**
 * A formatter for a number extracted from the input, padded with zeros
 * to at least [zeroPadding] digits.
 *
 * [zeroPadding] must be between 0 and 9, the length of an Int.
 */
class ZeroPadFormatter<in T>(private val number: (T) -> Int, private val zeroPadding: Int) : Formatter<T> {
    /**
     * Uses the same 0..9 check as ZeroPaddedNumberFormatter; an out-of-range value throws
     * IllegalArgumentException when constructed.
     */
    init {
        require(zeroPadding >= 0) { "The minimum number of digits ($zeroPadding) is negative" }
        require(zeroPadding <= 9) {
            "The minimum number of digits ($zeroPadding) exceeds the length of an Int"
        }
    }
}
