/*
 * Registers a bean's instance factory under extra types. Each given class is appended to the
 * definition's secondary types and saved in the registry under a key made of class name, qualifier
 * value and scope key. The two variants differ only in taking one class or an array.
 */
package app.di.extensions

import app.util.reflect.ClassNameCache
import di.core.BeanRegistration
import kotlin.reflect.KClass

fun <S : Any> BeanRegistration<out S>.registerDefinition(clazz: KClass<S>): BeanRegistration<out S> {

    instanceFactory.beanDefinition.secondaryTypes =
        instanceFactory.beanDefinition.secondaryTypes + clazz

    // Example key: class name Foo, no qualifier and scope key S gives "Foo::S", because a null
    // qualifier becomes an empty middle segment.
    val qualifier = instanceFactory.beanDefinition.qualifier
    val scopeKey = instanceFactory.beanDefinition.scopeKey
    registry.saveMapping(
        "${ClassNameCache.getClassName(clazz)}:${qualifier?.value ?: ""}:$scopeKey",
        instanceFactory
    )
    return this
}

fun BeanRegistration<*>.registerDefinitions(classes: Array<KClass<*>>): BeanRegistration<*> {
    instanceFactory.beanDefinition.secondaryTypes =
        instanceFactory.beanDefinition.secondaryTypes + classes

    // Qualifier and scope key are the same for every class here, so the keys differ only in the
    // class name.
    classes.forEach { clazz ->
        val qualifier = instanceFactory.beanDefinition.qualifier
        val scopeKey = instanceFactory.beanDefinition.scopeKey
        registry.saveMapping(
            "${ClassNameCache.getClassName(clazz)}:${qualifier?.value ?: ""}:$scopeKey",
            instanceFactory
        )
    }

    return this
}
