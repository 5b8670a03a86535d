package extensions

/**
 * The metadata string that logs send for a list: its items, each written by [transform], joined with
 * commas inside brackets, e.g. ["12","34"] when the transform quotes them.
 */
fun <T> Iterable<T>.joinToMetadata(transform: (T) -> CharSequence = { it.toString() }): String =
    joinToString(separator = ",", prefix = "[", postfix = "]", transform = transform)
