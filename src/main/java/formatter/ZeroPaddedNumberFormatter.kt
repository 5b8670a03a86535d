package formatter

/**
 * A formatter for a number extracted from the input, padded with zeros
 * to at least [zeroPadding] digits.
 *
 * [zeroPadding] must be between 0 and 9, the length of an Int.
 */
class ZeroPaddedNumberFormatter<in T>(
    private val number: (T) -> Int,
    private val zeroPadding: Int,
    private val outputPlusOnExceededWidth: Int?
) : Formatter<T> {
    /**
     * Rejects padding outside 0..9 at construction with IllegalArgumentException; for example, a
     * padding of 3 pads 7 to 007.
     */
    init {
        require(zeroPadding >= 0) { "The minimum number of digits ($zeroPadding) is negative" }
        require(zeroPadding <= 9) {
            "The minimum number of digits ($zeroPadding) exceeds the length of an Int"
        }
    }
}
