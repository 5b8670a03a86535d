/*
 * Turns indexes into the protobuf string and qualified-name tables into readable names; both name
 * queries rebuild the name on every call by walking parent links from the given entry up to the
 * root.
 */
package app.metadata

import app.proto.QualifiedNameTable
import app.proto.StringTable
import java.util.LinkedList

class NameResolver(
    private val strings: StringTable,
    private val qualifiedNames: QualifiedNameTable
) : NameResolverContract {

    private fun collectNameParts(index: Int): Triple<List<String>, List<String>, Boolean> {
        val packageParts = LinkedList<String>()
        val classParts = LinkedList<String>()
        var localIndicator = 0

        var currentIndex = index
        // A parent of -1 ends the walk, and adding each part at the front keeps parts in
        // outermost-first order.
        while (currentIndex != -1) {
            val qualifiedName = qualifiedNames.getQualifiedName(currentIndex)
            val shortName = strings.getString(qualifiedName.shortName)
            // A LOCAL entry anywhere on the chain counts as a class part and makes the whole name
            // local.
            when (qualifiedName.kind!!) {
                QualifiedNameTable.QualifiedName.Kind.CLASS -> classParts.addFirst(shortName)
                QualifiedNameTable.QualifiedName.Kind.PACKAGE -> packageParts.addFirst(shortName)
                QualifiedNameTable.QualifiedName.Kind.LOCAL -> {
                    classParts.addFirst(shortName)
                    localIndicator++
                }
            }
            currentIndex = qualifiedName.parentQualifiedName
        }

        return Triple(packageParts, classParts, localIndicator > 0)
    }

    override fun isLocal(index: Int): Boolean = collectNameParts(index).third
    override fun getQualifiedName(index: Int): String {
        val (packageParts, classParts) = collectNameParts(index)
        val className = classParts.joinToString(".")

        // Package parts a, b with class parts Outer, Inner give a/b/Outer.Inner; with no package
        // parts the result is just Outer.Inner.
        return if (packageParts.isEmpty()) className else packageParts.joinToString("/") + "/" + className
    }

    override fun getString(index: Int): String = strings.getString(index)
}
