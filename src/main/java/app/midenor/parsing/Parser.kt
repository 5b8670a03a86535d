/*
 * Base for parsers that check an input slice and store into a receiver; parse returns null on
 * success, or a ParseResult describing the failure.
 */
package app.midenor.parsing

sealed class Parser<Receiver>(
    open val length: Int?,
    val whatThisExpects: String,
) {
    abstract fun parse(
        storage: Receiver,
        input: CharSequence,
        start: Int,
        end: Int,
    ): ParseResult?
}
