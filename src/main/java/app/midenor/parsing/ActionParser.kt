/*
 * Runs an operation on the receiver as a matching step that consumes no input, returning the start
 * index unchanged.
 */
package app.midenor.parsing

class ActionParser<Receiver>(private val operation: (Receiver) -> Unit) : Matcher<Receiver> {

    override fun match(
        storage: Receiver,
        input: CharSequence,
        startIndex: Int,
    ): Position {
        operation(storage)
        return Position(startIndex)
    }
}
