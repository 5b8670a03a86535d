/*
 * Gathers the given modules together with every module they include, and supplies an error helper
 * for definitions that collide.
 */
package di.module

import di.instance.InstanceFactory
import org.koin.core.error.DefinitionOverrideException

// Collects the given modules together with every module they include
fun flattenModules(modules: List<Module>): Set<Module> {

    val flattenedModules = mutableSetOf<Module>()
    // Reversing first makes removeLast pop modules in input order: [A, B] becomes [B, A], and A is
    // taken first.
    val deque: ArrayDeque<Module> = ArrayDeque(modules.asReversed())
    while (deque.isNotEmpty()) {
        val current = deque.removeLast()
        // Modules already collected are skipped, so cycles of includes still end.
        if (!flattenedModules.add(current)) {
            continue
        }
        current.includedModules.forEach { if (it !in flattenedModules) deque.add(it) }
    }

    return flattenedModules
}

/**
 * Always throws, naming the definition and the key it collided on.
 */
fun checkDefinitionOverride(factory: InstanceFactory<*>, mapping: String) {
    throw DefinitionOverrideException("Already existing definition for ${factory.beanDefinition} at $mapping")
}
