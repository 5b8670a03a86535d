/*
 * Parses a run of characters into an Int and stores it through a named property, optionally
 * negated. Length bounds are checked before conversion, and a fixed parser length is reported only
 * when min and max agree.
 */
package app.midenor.parsing

internal class NumberParser<Receiver>(
    private val minLength: Int?,
    private val maxLength: Int?,
    private val setter: NamedProperty<in Receiver, Int>,
    name: String,
    private val multiplyByMinus1: Boolean,
) : Parser<Receiver>(
    length = minLength
        .takeIf { it == maxLength },
    whatThisExpects = name
) {

    // A fixed length must be 1 to 9 characters; for example min=max=4 gives length 4 and is
    // checked here, while min=2, max=4 gives null and skips this check.
    init {
        length?.also {
            require(it in 1..9) { "Invalid length for field $whatThisExpects: $length" }
        }
    }

    override fun parse(
        storage: Receiver,
        input: CharSequence,
        start: Int,
        end: Int,
    ): ParseResult? {
        // A slice outside the bounds fails before any character is read; a null bound is never
        // checked.
        if (maxLength != null && end - start > maxLength) return ParseResult.TooLong(maxLength)
        if (minLength != null && end - start < minLength) return ParseResult.TooShort(minLength)
        // A run whose value exceeds Int.MAX_VALUE yields NotANumber rather than TooLong; a null
        // setter result means the value was accepted.
        return (sumDigitsOrNull(input, start, end) ?: return ParseResult.NotANumber).let {
            setter.applySetter(receiver = storage, value = if (multiplyByMinus1) -it else it)
        }
    }
}
