package app.midenor.parsing

import app.midenor.util.PowersOfTen

/**
 * A fixed-length number field whose parsed digits are expanded to the value
 * in [base, base + 10^length) that ends with those digits.
 */
class BoundedNumberField<Receiver>(
    length: Int,
    private val setter: NamedProperty<in Receiver, Int>,
    name: String,
    private val base: Int
) : Parser<Receiver>(length, name) {

    override val length: Int = length

    private val period = PowersOfTen[length]
    private val remainder = base.rem(period)
    private val offset = base - remainder

    init {
        // 10^9 is the largest power of ten that fits in an Int.
        require(length in 1..9) { "Invalid length for field $whatThisExpects: $length" }
    }

    override fun match(storage: Receiver, input: CharSequence, start: Int, end: Int): ParseResult {
        val num = parseDigits(input, start, end)
        // With base 1970 and length 2: period 100, remainder 70, offset 1900; digits 85 give 1985,
        // digits 05 give 2005.
        val value = if (num >= remainder) offset + num else offset + period + num
        return applySetter(setter, storage, value)
    }
}
