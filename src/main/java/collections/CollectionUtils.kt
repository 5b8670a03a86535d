/*
 * Helpers that merge collections into an insertion-ordered set and filter nullable scope entries.
 */
package collections

import app.util3.j_2
import ug0.k_2

/**
 * Mutates the target in place when it already is a LinkedHashSet, otherwise copies it into a new
 * one, so duplicates drop: [1,2] merged with [2,3] gives [1,2,3]. An empty source returns the
 * target, even null; a null target returns the source itself.
 */
fun <T> mergeCollections(targetCollection: Collection<T>?, sourceCollection: Collection<T>): Collection<T>? {
    if (sourceCollection.isEmpty()) {
        return targetCollection
    }
    if (targetCollection == null) {
        return sourceCollection
    }
    return when (targetCollection) {
        is LinkedHashSet -> {
            targetCollection.addAll(sourceCollection)
            targetCollection
        }

        else -> {
            LinkedHashSet(targetCollection).also { it.addAll(sourceCollection) }
        }
    }
}

fun filterScopes(scopes: Iterable<k_2?>): j_2<k_2> {
    val result = j_2<k_2>()
    for (scope in scopes) {
        // Drops nulls and entries equal to k_2.b_2.
        if (scope != null && scope != k_2.b_2) {
            result.add(scope)
        }
    }
    return result
}
