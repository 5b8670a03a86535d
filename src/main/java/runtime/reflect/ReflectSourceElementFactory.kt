/*
 * Adapts reflected Java elements into source elements that report no containing source file.
 */
package runtime.reflect

import app.descriptors.SourceFile
import app.java.sources.SourceElement
import app.java.sources.SourceElementFactory
import app.java.structure.JavaElement
import runtime.structure.ReflectJavaElement

public object ReflectSourceElementFactory : SourceElementFactory {
    /**
     * The cast throws ClassCastException for any element that is not a ReflectJavaElement.
     */
    override fun toSourceElement(javaElement: JavaElement): SourceElement =
        ReflectSourceElement(javaElement as ReflectJavaElement)

    public class ReflectSourceElement(override val javaElement: ReflectJavaElement) : SourceElement {
        // Always returns NO_SOURCE_FILE, whatever the wrapped element is.
        override val containingFile: SourceFile
            get() = SourceFile.NO_SOURCE_FILE

        override fun toString(): String =
            ReflectSourceElement::class.java.name + ": " + javaElement
    }
}
