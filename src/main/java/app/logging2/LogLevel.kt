/*
 * Comparisons in BaseLogger rely on this declaration order, lowest first.
 */
package app.logging2

enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE
}
