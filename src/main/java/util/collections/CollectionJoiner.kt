/*
 * List-only counterparts of the standard join and hash-set helpers that walk by index instead of
 * allocating an iterator. Joining writes the prefix, the separated elements, an optional
 * truncation marker and the postfix into a StringBuilder, with each element rendered by the
 * transform or else by its own type.
 */
package util.collections

private fun <T> appendElement(appendable: Appendable, element: T, transform: ((T) -> CharSequence)?) {
    if (transform != null) {
        appendable.append(transform(element))
        return
    }
    when {
        // A null element is passed as a null CharSequence, which Appendable writes as the text
        // "null".
        element == null || element is CharSequence -> appendable.append(element as CharSequence?)
        element is Char -> appendable.append(element)
        else -> appendable.append(element.toString())
    }
}

private fun <T, A : Appendable> List<T>.joinToAppendable(
    buffer: A,
    separator: CharSequence,
    prefix: CharSequence,
    postfix: CharSequence,
    limit: Int,
    truncated: CharSequence,
    transform: ((T) -> CharSequence)?,
): A {
    buffer.append(prefix)
    var count = 0
    for (index in 0..<size) {
        val element = get(index)
        count += 1
        // The separator is written before the limit check, so limit 2 on [a, b, c] gives "a, b,
        // ...", with a separator before the marker.
        if (count > 1) {
            buffer.append(separator)
        }
        // A negative limit means no limit; past it only the truncation marker is written.
        if (limit >= 0 && count > limit) {
            break
        }
        appendElement(buffer, element, transform)
    }
    if (limit >= 0 && count > limit) {
        buffer.append(truncated)
    }
    buffer.append(postfix)
    return buffer
}

fun <T> List<T>.joinToString(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence)? = null,
): String {
    return joinToAppendable(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
}

fun <T> List<T>.toHashSet(): MutableSet<T> {
    // Presized to the list length; duplicates collapse, so the set can end up smaller.
    val set = HashSet<T>(size)
    for (index in 0..<size) {
        set.add(get(index))
    }
    return set
}
