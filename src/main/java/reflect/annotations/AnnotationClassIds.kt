/*
 * Holds fixed ClassIds for well-known annotation names and checks a session's annotations for the
 * repeatable marker. The ids are built once with ClassId.topLevel from AnnotationFqNames.
 * isRepeatable runs a visitor through writeBody and then reads a flag that the visitor sets.
 */
package reflect.annotations

import elements.SourceElement
import metadata.AnnotationFqNames
import metadata.RepeatableAnnotationMarker
import names.ClassId
import app.data.sources.SourceSession

object AnnotationClassIds {

    /**
     * mapTo fills a mutable set, which collapses any duplicate ids, and exposes it as a read-only
     * Set for membership checks.
     */
    val annotationClassIds: Set<ClassId> =
        listOf(
            AnnotationFqNames.RETENTION,
            AnnotationFqNames.TARGET,
            AnnotationFqNames.DOCUMENTED,
            AnnotationFqNames.MUST_BE_DOCUMENTED,
            AnnotationFqNames.INHERITED,
            AnnotationFqNames.DEPRECATED
        ).mapTo(mutableSetOf()) { ClassId.topLevel(it) }

    val repeatableAnnotationId: ClassId = ClassId.topLevel(AnnotationFqNames.REPEATABLE_ANNOTATION)

    // Visits the annotations of the given class and reports whether the repeatable marker is among them.
    fun isRepeatable(klass: SourceSession): Boolean {
        var repeatable = false
        val visitor = object : SourceSession.FieldVisitor {
            override fun visitEnd() {}

            override fun visitAnnotation(
                classId: ClassId,
                source: SourceElement
            ): SourceSession.SessionVisitor? {
                // Compares against RepeatableAnnotationMarker.classId, not against
                // repeatableAnnotationId above.
                if (classId == RepeatableAnnotationMarker.classId) {
                    repeatable = true
                }
                return null
            }
        }
        // repeatable is read right after writeBody returns, so it reflects only the visitor
        // callbacks made during that call.
        klass.writeBody(visitor, null)
        return repeatable
    }
}
