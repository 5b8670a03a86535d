/*
 * Declares no members and is open so that ArrayEquality can extend it.
 */
package app.arrays

internal open class ArrayHelperBase {

}
