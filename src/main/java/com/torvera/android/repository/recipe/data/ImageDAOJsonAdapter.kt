/*
 * Converts ImageDAO to and from a JSON object with five keys. id, url and uri go through a
 * nullable String adapter, and should_load_from_local and _destroy go through a nullable Boolean
 * adapter. fromJson clears one mask bit for each key it sees. When all five keys arrived it uses
 * the plain constructor; otherwise it uses the Kotlin default-argument constructor, which it looks
 * up once by reflection and caches in constructorRef. toJson writes all five keys in the same
 * order every time.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageDAOJsonAdapter(moshi: Moshi) : JsonAdapter<ImageDAO>() {
    /**
     * Option indices 0 to 4 match the when branches and the mask bits 1, 2, 4, 8 and 0x10.
     */
    private val options = JsonReader.Options.of("id", "url", "uri", "should_load_from_local", "_destroy")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "shouldLoadFromLocal")
    /**
     * Cached after the first lookup; volatile so a constructor stored by one thread is visible to
     * the others.
     */
    @Volatile
    private var constructorRef: Constructor<ImageDAO>? = null

    override fun fromJson(reader: JsonReader): ImageDAO {
        var id: String? = null
        var url: String? = null
        var uri: String? = null
        var shouldLoadFromLocal: Boolean? = null
        var isDeleted: Boolean? = null
        // Each set bit marks a constructor parameter that keeps its default value
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    uri = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    shouldLoadFromLocal = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    isDeleted = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                -1 -> {
                    // Keys not in options, for which selectName returns -1, are dropped together
                    // with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, so every key was present. A body with only url
        // gives -1 and not 2 = -3. The reflective constructor then fills id, uri,
        // shouldLoadFromLocal and isDeleted with their null defaults.
        return if (mask == -32) {
            ImageDAO(id, url, uri, shouldLoadFromLocal, isDeleted)
        } else {
            val localConstructor: Constructor<ImageDAO> = (constructorRef ?: ImageDAO::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
            // The mask tells the constructor which arguments to replace with their defaults; the
            // final null is the DefaultConstructorMarker argument.
            localConstructor.newInstance(id, url, uri, shouldLoadFromLocal, isDeleted, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ImageDAO?) {
        // A null input is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value.uri)
        writer.name("should_load_from_local")
        nullableBooleanAdapter.toJson(writer, value.shouldLoadFromLocal)
        writer.name("_destroy")
        nullableBooleanAdapter.toJson(writer, value.isDeleted)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ImageDAO)"
}
