/*
 * Declares what a metadata extension must supply: accessors for resolvers, tables, loaders, caches
 * and a source file, plus visit methods that hand each kind of proto to its matching visitor
 * together with a VisitContext. Implementations are found through java.util.ServiceLoader on the
 * first call to getExtensions, and the list found is kept for every later call.
 */
package metadata

import java.util.ServiceLoader
import proto.AnnotationProto
import proto.ClassProto
import proto.ConstructorProto
import proto.EnumEntryProto
import proto.FunctionProto
import proto.PackageProto
import proto.PropertyProto
import proto.TypeAliasProto
import proto.TypeParameterProto
import proto.ValueParameterProto
import visitcontext.VisitContext
import visitor.AnnotationVisitor
import visitor.ClassVisitor
import visitor.ConstructorVisitor
import visitor.EnumEntryVisitor
import visitor.FunctionVisitor
import visitor.PackageVisitor
import visitor.PropertyVisitor
import visitor.TypeAliasVisitor
import visitor.TypeParameterVisitor
import visitor.ValueParameterVisitor

interface MetadataExtensions {
    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls run loadExtensions
         * only once, and if it throws, the next call tries again.
         */
        private val lazyExtensions = lazy { loadExtensions() }

        private fun loadExtensions(): List<MetadataExtensions> {
            // Looks up providers with this interface's own class loader, not the thread context
            // loader, so the service entries must be visible to that loader.
            val loader = ServiceLoader.load(MetadataExtensions::class.java,
                    MetadataExtensions::class.java.classLoader)
            // An empty result is thrown as a setup error, so getExtensions never returns an empty
            // list.
            return loader.toList().ifEmpty {
                throw IllegalStateException("No MetadataExtensions instances found in the classpath. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
            }
        }

        fun getExtensions(): List<MetadataExtensions> = lazyExtensions.value
    }

    fun getNameResolver(): NameResolver

    fun getTypeTable(): TypeTable

    fun getVersionRequirementTable(): VersionRequirementTable

    fun visitPackage(proto: PackageProto, visitor: PackageVisitor, context: VisitContext)

    fun getExtensionRegistry(): ExtensionRegistry

    fun visitClass(proto: ClassProto, visitor: ClassVisitor, context: VisitContext)

    fun visitFunction(proto: FunctionProto, visitor: FunctionVisitor, context: VisitContext)

    fun visitProperty(proto: PropertyProto, visitor: PropertyVisitor, context: VisitContext)

    fun visitConstructor(proto: ConstructorProto, visitor: ConstructorVisitor, context: VisitContext)

    fun getTypeDeserializer(): TypeDeserializer

    fun visitTypeAlias(proto: TypeAliasProto, visitor: TypeAliasVisitor, context: VisitContext)

    fun getContextFactory(): ContextFactory

    fun getDescriptorLoader(): DescriptorLoader

    fun visitTypeParameter(proto: TypeParameterProto, visitor: TypeParameterVisitor, context: VisitContext)

    fun visitValueParameter(proto: ValueParameterProto, visitor: ValueParameterVisitor, context: VisitContext)

    fun getFieldCache(): FieldCache

    fun getStringResolver(): StringResolver

    fun visitAnnotation(proto: AnnotationProto, visitor: AnnotationVisitor, context: VisitContext)

    fun getSourceFile(): SourceFile

    fun visitEnumEntry(proto: EnumEntryProto, visitor: EnumEntryVisitor, context: VisitContext)
}
