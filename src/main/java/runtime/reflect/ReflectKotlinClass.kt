/*
 * Wraps a loaded Java class as a source session, reading its Kotlin header and members by
 * reflection. The factory first reads the class entries into a header reader. It returns a wrapper
 * only when that reader yields a header. The body and header writes read the class again on each
 * call.
 */
package runtime.reflect

import app.data.header.KotlinClassHeader
import app.data.header.KotlinClassHeaderReader
import app.data.sources.SourceSession
import app.names.ClassId
import runtime.structure.classId

public class ReflectKotlinClass private constructor(
    public val javaClass: Class<*>,
    private val header: KotlinClassHeader
) : SourceSession {

    /**
     * For example, com.x.Foo becomes com/x/Foo.class.
     */
    override fun getName(): String =
        javaClass.name.replace(".", "/") + ".class"

    override fun getKey(): ClassId =
        javaClass.classId

    override fun getStatus(): KotlinClassHeader =
        header

    /**
     * The data bytes are ignored; the content comes from the loaded class.
     */
    override fun writeBody(visitor: SourceSession.FieldVisitor, data: ByteArray?) {
        ReflectClassReader.readClass(javaClass, visitor)
    }

    override fun writeHeader(visitor: SourceSession.EntryVisitor, data: ByteArray?) {
        ReflectClassReader.readClassEntries(javaClass, visitor)
    }

    override fun equals(other: Any?): Boolean =
        other is ReflectKotlinClass && javaClass == other.javaClass

    override fun hashCode(): Int =
        javaClass.hashCode()

    override fun toString(): String =
        ReflectKotlinClass::class.java.name + ": " + javaClass

    public companion object Factory {
        public fun createFromClass(klass: Class<*>): ReflectKotlinClass? {
            val reader = KotlinClassHeaderReader()
            ReflectClassReader.readClassEntries(klass, reader)
            // When no header could be built, the elvis operator returns null from createFromClass.
            return ReflectKotlinClass(klass, reader.buildHeader() ?: return null)
        }
    }

}
