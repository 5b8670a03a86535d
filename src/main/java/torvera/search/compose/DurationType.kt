package torvera.search.compose

/**
 * Private, so only code in this file can use it.
 */
private enum class DurationType {
    Short,
    Long,
    ;
}
