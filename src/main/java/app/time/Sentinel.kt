/*
 * Declares an empty singleton object; its one instance is distinct from every other value.
 */
package app.time

internal object Sentinel
