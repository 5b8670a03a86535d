package app.util3

/** Initial capacity for a hash-based collection that should hold [expectedSize] elements. */
private fun expectedCapacity(expectedSize: Int): Int =
  when {
    // Zero, negative and tiny sizes all get capacity 3.
    expectedSize < 3 -> 3
    else -> {
      // For example, 12 expected gives 12 + 4 + 1 = 17, so 12 elements stay under the default 0.75
      // load factor and the table does not grow while filling.
      expectedSize + (expectedSize / 3) + 1
    }
  }

/** Puts the element into this collection if the element is not null. */
fun <T> MutableCollection<in T>.addIfNotNull(element: T?) {
  if (element != null) add(element)
}

/** Reduces the capacity of this [ArrayList] to the [size]. */
fun <T> ArrayList<T>.toCompactList(): List<T> =
  when (size) {
    0 -> {
      emptyList()
    }
    1 -> {
      listOf(first())
    }
    else -> {
      this.apply { trimToSize() }
    }
  }

/** Returns a [Map] where the keys are the elements of this [Iterable] and the values are their indexes. */
fun <K> Iterable<K>.associateWithIndex(): Map<K, Int> =
  mutableMapOf<K, Int>().apply {
    // A duplicate key keeps the index of its last occurrence.
    this@associateWithIndex.forEachIndexed { index, k -> this.put(k, index) }
  }

fun <K, V> newHashMapWithExpectedSize(expectedSize: Int): HashMap<K, V> {
  val capacity = expectedCapacity(expectedSize)
  return HashMap<K, V>(capacity)
}

fun <E> newHashSetWithExpectedSize(expectedSize: Int): HashSet<E> {
  val capacity = expectedCapacity(expectedSize)
  return HashSet<E>(capacity)
}

fun <E> newLinkedHashSetWithExpectedSize(expectedSize: Int): LinkedHashSet<E> {
  val capacity = expectedCapacity(expectedSize)
  return LinkedHashSet<E>(capacity)
}
