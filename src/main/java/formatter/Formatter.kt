/*
 * Declares a formatter type with no members whose input type T is contravariant.
 */
package formatter

interface Formatter<in T>
