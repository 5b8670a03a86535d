/*
 * Finds the ClassDescriptor for a JavaClass. Source classes with a known fqName come from
 * JavaResolverCache, and nested classes come from the inner-classes scope of their resolved outer
 * class. Any other class with an fqName comes from the first package fragment of its parent
 * package.
 */
package app.resolution

import app.types2.PackageFragmentProvider
import cache.JavaResolverCache
import contracts.NoLookupLocation
import descriptors.ClassDescriptor
import structure.JavaClass
import structure.OriginKind

class JavaClassResolver(
    val packageFragmentProvider: PackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache
) {

    fun resolveClassDescriptor(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        // A source class with a name is looked up only in the cache; a miss returns null without
        // trying the other paths.
        if (fqName != null && javaClass.originKind == OriginKind.SOURCE) {
            return javaResolverCache.getClassByFqName(fqName)
        } else {
            // Recursion climbs outer classes until one resolves. A null at any level gives null,
            // as does a classifier that is not a ClassDescriptor.
            val outerClass = javaClass.outerClass
            if (outerClass != null) {
                // Nested classes are looked up in the inner classes scope of the resolved outer class
                return resolveClassDescriptor(outerClass)?.unsubstitutedInnerClassesScope?.getContributedClassifier(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER) as? ClassDescriptor
            }
            if (fqName == null) return null
            // Only the first fragment is searched, even if several exist.
            val javaPackageFragment = packageFragmentProvider.getPackageFragments(fqName.parent()).firstOrNull()
            return javaPackageFragment?.findClass(javaClass)
        }
    }
}
