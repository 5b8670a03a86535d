package billing

/**
 * A flag as the purchase logs' metadata writes it ("true" or "false").
 */
fun Boolean.toLogString(): String = toString()
