package torvera.search.compose

/**
 * The free-trial text's two forms in the premium header (HeaderViewComponent).
 */
internal enum class DurationType {
    Short,
    Long,
    ;
}
