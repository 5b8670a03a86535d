/*
 * Membership is by reference. An add first locates the value with a binary search over the hash
 * array and then scans neighbours with equal hashes, inserting only when the value is not found.
 * Insertion shifts both arrays right from the insertion point so they stay aligned and sorted, and
 * it doubles the capacity when they are full. The size field marks how many leading slots of both
 * arrays are in use.
 */
package util.collections

import runtime.Hashing
import runtime.WeakEntry

// Weakly held entries kept sorted by identity hash, with the hashes in a parallel array.
class IdentityHashSet<T> {
    var entries = arrayOfNulls<WeakEntry<T>>(16)
        private set
    var hashes = IntArray(16)
        private set
    var size = 0

    fun add(value: T): Boolean {
        var index = -1
        val elementCount = size
        val hash = Hashing.identityHash(value)
        // With an empty set the search is skipped; index stays -1, so insertAt becomes 0.
        if (elementCount > 0) {
            index = findIndex(value, hash)
            if (index >= 0) {
                return false
            }
        }
        // Decodes the negative search result: -(p + 1) gives back p, so -3 becomes 2.
        val insertAt = -(index + 1)
        val entriesArray = entries
        val capacity = entriesArray.size
        if (elementCount == capacity) {
            val newCapacity = capacity * 2
            val newEntries = arrayOfNulls<WeakEntry<T>>(newCapacity)
            val newHashes = IntArray(newCapacity)
            // When growing, elements from insertAt onward land one slot further right and the
            // earlier ones keep their positions, leaving the gap at insertAt; with 16 elements and
            // insertAt 5, indices 5..15 move to 6..16.
            entriesArray.copyInto(newEntries, insertAt + 1, insertAt, elementCount)
            entriesArray.copyInto(newEntries, 0, 0, insertAt)
            hashes.copyInto(newHashes, insertAt + 1, insertAt, elementCount)
            hashes.copyInto(newHashes, endIndex = insertAt)
            entries = newEntries
            hashes = newHashes
        } else {
            entriesArray.copyInto(entriesArray, insertAt + 1, insertAt, elementCount)
            hashes.copyInto(hashes, insertAt + 1, insertAt, elementCount)
        }
        entries[insertAt] = WeakEntry(value)
        hashes[insertAt] = hash
        size += 1
        return true
    }

    // Binary search by hash; returns the index of [value], or -(insertion point + 1) when absent.
    private fun findIndex(value: T, hash: Int): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midHash = hashes[mid]
            if (midHash < hash) {
                low = mid + 1
                continue
            }
            if (midHash > hash) {
                high = mid - 1
                continue
            }
            val current = entries[mid]
            // Comparison is by reference, not by equals.
            if (value === current?.get()) {
                return mid
            }
            return scanCollisions(mid, value, hash)
        }
        return -(low + 1)
    }

    // Looks on both sides of [midIndex] through entries sharing the same hash.
    private fun scanCollisions(midIndex: Int, value: T, valueHash: Int): Int {
        var left = midIndex - 1
        while (left >= 0 && hashes[left] == valueHash) {
            val candidate: T? = entries[left]?.get()
            if (candidate === value) {
                return left
            }
            left -= 1
        }
        for (index in midIndex + 1..<size) {
            if (hashes[index] != valueHash) {
                // The first differing hash to the right marks where an absent value would be
                // inserted.
                return -(index + 1)
            }
            val candidate = entries[index]?.get()
            if (candidate === value) {
                return index
            }
        }
        // Reaching the end means the equal-hash run reaches the last slot, so insertion goes after
        // it.
        return -(size + 1)
    }
}
