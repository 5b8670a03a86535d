/*
 * Memoizes the class name that ReflectionTools resolves for each KClass, in a file-level map.
 */
package app.util.reflect

import kotlin.reflect.KClass
import tools.ReflectionTools

private val cache: MutableMap<KClass<*>, String> = ReflectionTools.newMap()

fun KClass<*>.getClassName() = cache[this] ?: resolveClassName()

fun KClass<*>.resolveClassName() = ReflectionTools.className(this).also { cache[this] = it }
