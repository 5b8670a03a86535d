package app.midenor.parsing

import hi0.d_2

/**
 * Accumulates in base ten with no overflow check, so callers must bound end - start.
 */
internal fun sumDigits(
    sequence: CharSequence,
    start: Int,
    end: Int,
): Int {
    var result = 0
    for (i in start until end) {
        result = result * 10 + d_2.a(sequence[i])
    }
    return result
}

internal fun sumDigitsOrNull(
    sequence: CharSequence,
    start: Int,
    end: Int,
): Int? {
    var result = 0
    for (i in start until end) {
        val next = result.toLong() * 10 + d_2.a(sequence[i])
        // The value no longer fits into an Int
        if (next > Int.MAX_VALUE) {
            return null
        }
        result = next.toInt()
    }
    return result
}

// Wraps a non-null value returned by the setter into a result; null means the value was accepted
internal fun <Receiver, Type> NamedProperty<in Receiver, Type>.applySetter(
    receiver: Receiver,
    value: Type,
): ParseResult? = set(receiver, value).takeIf { it != null }?.let {
    ParseResult.SetterResult(value = it)
}
