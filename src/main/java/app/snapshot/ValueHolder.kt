/*
 * A mutable box holding one value that callers can replace.
 */
package app.snapshot

class ValueHolder<T>(
    var value: T,
)
