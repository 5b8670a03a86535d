/*
 * Builds a Module, runs the declaration block on it, then returns it.
 */
package app.di.extensions

import di.module.Module

fun createModule(
    createdAtStart: Boolean = false,
    moduleDeclaration: Module.() -> Unit
): Module {
    val module = Module(createdAtStart)
    module.moduleDeclaration()
    return module
}
