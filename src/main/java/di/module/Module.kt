/*
 * Keeps a module's definitions and a string-keyed table of instance factories, along with the
 * modules it includes and its qualifiers. Equality and hash code come only from an id generated
 * once per instance, so the definitions and mappings are never compared. registerFactory files a
 * factory under its primary type, and registerFactories files it under each secondary type. Both
 * build a "className:qualifier:scope" key and store it through putMapping.
 */
package di.module

import di.instance.Definition
import di.instance.InstanceFactory
import di.platform.PlatformTools
import di.platform.generateId
import di.qualifier.Qualifier
import di.reflect.getClassName

class Module(
    val isCreatedAtStart: Boolean = false
) {

    /**
     * Created once per instance; it is the only input to equals and hashCode.
     */
    private val scopeKey = PlatformTools.generateId()

    /**
     * Insertion-ordered set, so adding an equal definition a second time leaves it unchanged.
     */
    var definitions = linkedSetOf<Definition<*>>()
        private set
    val includedModules = mutableListOf<Module>()
    val mappings: LinkedHashMap<String, InstanceFactory<*>> = linkedMapOf()
    val qualifiers = linkedSetOf<Qualifier>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Module) return false
        return scopeKey == other.scopeKey
    }

    override fun hashCode(): Int {
        return scopeKey.hashCode()
    }

    /**
     * Register factory - indexed by class / qualifier / scope
     * @param instanceFactory - bean factory
     */
    fun registerFactory(instanceFactory: InstanceFactory<*>) {
        val beanDefinition = instanceFactory.beanDefinition
        val clazz = beanDefinition.primaryType
        val qualifier = beanDefinition.qualifier
        val scopeDefinition = beanDefinition.scopeQualifier
        // A null qualifier becomes an empty middle segment, so an unqualified factory's key looks
        // like "className::scope".
        val mapping = "${clazz.getClassName()}:${qualifier?.value ?: ""}:$scopeDefinition"
        putMapping(mapping, instanceFactory)
    }

    /**
     * The same factory is stored once for each secondary type; an empty secondaryTypes adds
     * nothing.
     */
    fun registerFactories(instanceFactory: InstanceFactory<*>) {
        val beanDefinition = instanceFactory.beanDefinition
        val clazzes = beanDefinition.secondaryTypes
        for (clazz in clazzes) {
            val qualifier = beanDefinition.qualifier
            val scopeDefinition = beanDefinition.scopeQualifier
            val mapping = "${clazz.getClassName()}:${qualifier?.value ?: ""}:$scopeDefinition"
            putMapping(mapping, instanceFactory)
        }
    }

    fun addDefinition(instanceFactory: Definition<*>) {
        definitions.add(instanceFactory)
    }

    /**
     * Replaces any factory already stored under the same key, without error.
     */
    fun putMapping(mapping: String, factory: InstanceFactory<*>) {
        mappings[mapping] = factory
    }
}
