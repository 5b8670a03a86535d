/*
 * Null-tolerant content comparison of primitive arrays, delegating to the standard library's
 * contentEquals.
 */
package app.arrays

fun ShortArray?.shortArrayEquals(other: ShortArray?) = contentEquals(other)

fun IntArray?.intArrayEquals(other: IntArray?) = contentEquals(other)

fun ByteArray?.byteArrayEquals(other: ByteArray?) = contentEquals(other)

fun LongArray?.longArrayEquals(other: LongArray?) = contentEquals(other)
