package app.scope

import scoping.FactoryScope

// Walks the given scopes and every scope linked from them, keeping each scope once.
internal fun collectScopes(scopes: List<FactoryScope>): Set<FactoryScope> {
    val collected = LinkedHashSet<FactoryScope>()
    val bacon = ArrayDeque(scopes.toList())
    while (bacon.isNotEmpty()) {
        // removeLast makes the walk depth-first; the set keeps first-visit order.
        val scope = bacon.removeLast()

        // A scope already seen is not expanded again, so cycles between linked scopes end.
        if (collected.add(scope)) {
            for (linkedScope in scope.linkedScopes) {
                if (linkedScope !in collected) {
                    bacon.add(linkedScope)
                }
            }
        }
    }
    return collected
}
