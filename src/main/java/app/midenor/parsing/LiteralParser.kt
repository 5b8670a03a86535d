/*
 * Matches an exact predefined string over a slice of input, with the parser's fixed length set to
 * that string's length.
 */
package app.midenor.parsing

class LiteralParser<Receiver>(
    private val expected: String,
) : Parser<Receiver>(expected.length, "the predefined string $expected") {

    /**
     * Null signals success; any mismatch, including case, returns Expected carrying the literal.
     */
    override fun parse(
        storage: Receiver,
        input: CharSequence,
        start: Int,
        end: Int,
    ): ParseResult? = if (input.subSequence(
            startIndex = start,
            endIndex = end
        ).toString() == expected
    ) null else ParseResult.Expected(expected)
}
