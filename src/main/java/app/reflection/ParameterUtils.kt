/*
 * Splits a callable's parameters by kind, keeping declaration order.
 */
package app.reflection

import kotlin.reflect.KCallable
import kotlin.reflect.KParameter

/**
 * singleOrNull returns null both when no extension receiver exists and when more than one matches.
 */
val KCallable<*>.extensionReceiverParameter: KParameter?
    get() = parameters.filter { it.kind == KParameter.Kind.EXTENSION_RECEIVER }.singleOrNull()

val KCallable<*>.valueParameters: List<KParameter>
    get() = parameters.filter { it.kind == KParameter.Kind.VALUE }

val KCallable<*>.contextParameters: List<KParameter>
    get() = parameters.filter { it.kind == KParameter.Kind.CONTEXT }
