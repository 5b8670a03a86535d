package app.util4

val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

val EMPTY_LONGS: LongArray = LongArray(0)

val EMPTY_INTS: IntArray = IntArray(0)

// Returns the index of value, or the inverted insertion point when it is absent.
fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
    var lo = 0
    var hi = size - 1

    while (lo <= hi) {
        // Kotlin's infix ushr binds looser than +, so this is (lo + hi) ushr 1; an unsigned shift
        // keeps the midpoint right even if the sum overflows.
        val mid = lo + hi ushr 1
        val midVal = array[mid]
        if (midVal < value) {
            lo = mid + 1
        } else {
            // midVal is already known to be at least value here, so this holds only on an exact
            // match.
            if (midVal <= value) return mid
            hi = mid - 1
        }
    }
    // Absent values give -(insertion point) - 1; searching 5 in [1, 3, 7] returns -3, and size 0
    // returns -1.
    return lo.inv()
}

// Returns the index of value, or the inverted insertion point when it is absent.
fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
    var lo = 0
    var hi = size - 1

    while (lo <= hi) {
        val mid = lo + hi ushr 1
        val midVal = array[mid]
        if (midVal < value) {
            lo = mid + 1
        } else {
            if (midVal <= value) return mid
            hi = mid - 1
        }
    }
    return lo.inv()
}

fun <T : Any?> areEqual(left: T?, right: T?): Boolean {
    // With a null left, the result is true only when right is also null.
    return left?.equals(right) ?: (right == null)
}

/**
 * Sizes run 4, 20, 52, 116…, each 12 below a power of two; need 10 gives 20.
 */
fun idealByteArraySize(need: Int): Int {
    for (i in 4 until 32) {
        val n = (1 shl i) - 12
        if (need <= n) {
            return n
        }
    }
    // A need larger than every bucket comes back unchanged.
    return need
}

fun idealIntArraySize(need: Int): Int {
    // need 3 asks for 12 bytes, gets 20 and yields 5 ints.
    return idealByteArraySize(need * 4) / 4
}

fun idealLongArraySize(need: Int): Int {
    return idealByteArraySize(need * 8) / 8
}
