/*
 * Internal subclass of ArrayHelperBase that adds no members of its own.
 */
package app.arrays

internal class ArrayEquality : ArrayHelperBase()
