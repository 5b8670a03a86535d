/*
 * Finds Kotlin classes for the reflection runtime by loading them through the given class loader.
 * A class is wrapped only when a Kotlin header can be read from it. Lookups by Java class and by
 * class id share one name-based path. Built-ins metadata files are served only for packages under
 * the built-ins package.
 */
package runtime.reflect

import app.builtins.BuiltInsProtocol
import app.builtins.ResourceLoader
import app.data.sources.KotlinClassFinder
import app.domain.sources.BuiltInsPackage
import app.java.structure.JavaClass
import app.metadata.MetadataVersion
import app.names.ClassId
import app.names.FqName
import java.io.InputStream

public class ReflectKotlinClassFinder(private val classLoader: ClassLoader) : KotlinClassFinder {
    private val BUILT_INS_STREAM_LOADER: ResourceLoader =ResourceLoader()

    private fun findKotlinClassByName(name: String): KotlinClassFinder.Result? {
        // If no class is found, or the class has no readable header, the result is null.
        val klass: Class<*>? = ClassLoaders.loadClass(classLoader, name)
        if (klass != null) {
            val kotlinClass: ReflectKotlinClass? = ReflectKotlinClass.createFromClass(klass)
            if (kotlinClass != null) {
                return KotlinClassFinder.Result.KotlinClass(kotlinClass)
            }
        }
        return null
    }

    override fun findKotlinClass(javaClass: JavaClass, metadataVersion: MetadataVersion): KotlinClassFinder.Result? {
        val fqName: FqName? = javaClass.getFqName()
        if (fqName == null) return null // Can't be Kotlin class without FqName.

        return findKotlinClassByName(fqName.asString())
    }

    /**
     * The class id's runtimeName is used as the name passed to the class loader.
     */
    override fun findKotlinClassByClassId(classId: ClassId, metadataVersion: MetadataVersion): KotlinClassFinder.Result? =
        findKotlinClassByName(classId.runtimeName)

    override fun getBuiltInsFileStream(packageFqName: FqName): InputStream? =
        if (!packageFqName.isSubpackageOf(BuiltInsPackage.FQ_NAME)) {
            // Packages outside the built-ins package get no stream, and the resource loader is not
            // used.
            null
        } else {
            // The built-ins protocol derives the file path from the package name.
            BUILT_INS_STREAM_LOADER.open(BuiltInsProtocol.builtInsFilePath(packageFqName))
        }
}
