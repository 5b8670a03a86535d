/*
 * Helpers that throw standard exceptions with the given message; only throwNoSuchElementAsVoid
 * returns Nothing, so only after its calls is code known unreachable.
 */
package app.util4

fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

fun throwNoSuchElement(message: String) {
    throw NoSuchElementException(message)
}

fun throwNoSuchElementAsVoid(message: String): Nothing {
    throw NoSuchElementException(message)
}

fun throwIllegalState(message: String) {
    throw IllegalStateException(message)
}

fun throwIndexOutOfBounds(message: String) {
    throw IndexOutOfBoundsException(message)
}
