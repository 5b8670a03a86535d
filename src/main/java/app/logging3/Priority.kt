package app.logging3

/**
 * Priorities modeled after Android logging priorities.
 */
enum class Priority {
    /**
     * Declared from least to most severe, so ordinals rise with severity.
     */
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    ASSERT;
}
