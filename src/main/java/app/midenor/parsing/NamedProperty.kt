/*
 * A named settable property; set returns null to accept a value, or a non-null value that
 * applySetter wraps as a setter result.
 */
package app.midenor.parsing

interface NamedProperty<in Receiver, NewValue> {

    val name: String

    operator fun set(container: Receiver, newValue: NewValue): NewValue?
}
