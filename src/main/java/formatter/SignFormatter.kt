package formatter

/**
 * A formatter adding a sign to the output of another formatter.
 *
 * @param formatter the wrapped formatter.
 * @param allSubFormatsNegative tells for an input whether all the sub-formats are negative.
 * @param alwaysOutputSign whether the sign is always output.
 */
class SignFormatter<T>(
    private val formatter: Formatter<T>,
    private val allSubFormatsNegative: (T) -> Boolean,
    private val alwaysOutputSign: Boolean
) : Formatter<T>
