/*
 * Holds a private, string-keyed HashMap of instances beside the a_2 value it is constructed with.
 */
package di.registry

import ak0.a_2

internal class InstanceRegistry(private val _koin: a_2) {
    private val instanceMap: HashMap<String, Any> = HashMap()
}
