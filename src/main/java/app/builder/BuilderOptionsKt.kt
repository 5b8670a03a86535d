/*
 * Applies optional Koin bean-definition options to a definition already in a module, then
 * re-registers whatever the options changed so qualifier lookups, secondary types and eager
 * creation use the new settings.
 */
package app.builder

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory

fun <T> KoinDefinition<T>.applyOptions(options: (BeanDefinition<T>.() -> Unit)?): KoinDefinition<T> {
    options?.let { applyTo ->
        factory.beanDefinition.also {
            val qualifier = it.qualifier
            it.applyTo()

            // Re-index the definition when the options changed how it has to be registered
            if (it.qualifier != qualifier) module.indexPrimaryType(factory)
            if (it.secondaryTypes.isNotEmpty()) module.indexSecondaryTypes(factory)
            if (it._createdAtStart && factory is SingleInstanceFactory<*>) {
                module.prepareForCreationAtStart(factory as SingleInstanceFactory<*>)
            }
        }
    }

    // Returns the receiver unchanged when options is null, so calls can be chained.
    return this
}
