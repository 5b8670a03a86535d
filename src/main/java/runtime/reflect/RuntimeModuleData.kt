/*
 * Builds the reflection runtime's module from a class loader. A module resolver is created with
 * the class finders, and its module is kept together with deserialization components built on its
 * package fragment provider. Because the constructor is private, create is the only way to get an
 * instance.
 */
package runtime.reflect

import app.data.sources.ModuleResolver
import app.descriptors.PackageFragmentProvider
import app.deserialization.ModuleDescriptor

public class RuntimeModuleData private constructor(
    public val module: ModuleDescriptor,
    public val components: ReflectDeserializationComponents
) {
    public val defaultPackage: PackageFragmentProvider
        get() = module.defaultPackage

    public companion object Factory {
        public fun create(classLoader: ClassLoader): RuntimeModuleData {
            // The resolver and the deserialization components both use this same finder.
            val moduleClassLoader = ReflectKotlinClassFinder(classLoader)

            // The second finder uses the class loader that loaded Unit, not the given loader.
            val resolver = ModuleResolver.create(
                moduleClassLoader,
                ReflectKotlinClassFinder(Unit::class.java.classLoader),
                ClassLoaderSupplier(classLoader),
                "runtime module for $classLoader",
                ReflectModuleCapabilities.DEFAULT,
                ReflectSourceElementFactory
            )

            val module = resolver.moduleResolver.module
            val packageFragmentProvider = resolver.packageFragmentProvider

            val components = ReflectDeserializationComponents(
                packageFragmentProvider,
                moduleClassLoader
            )

            return RuntimeModuleData(module, components)
        }
    }
}
