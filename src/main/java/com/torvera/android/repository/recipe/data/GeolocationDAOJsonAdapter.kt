/*
 * Converts GeolocationDAO to and from a JSON object with the keys name, external_id and _destroy,
 * passing each value to a nullable String or Boolean adapter taken from the Moshi instance.
 * fromJson collects the fields and tracks in a bit mask which constructor arguments it saw. It
 * then either calls the constructor directly or falls back to the default-argument constructor,
 * which it finds by reflection and caches. toJson writes the same three keys in a fixed order.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeolocationDAOJsonAdapter(moshi: Moshi) : JsonAdapter<GeolocationDAO>() {
    /**
     * The indices in this list match the branches of the when in fromJson.
     */
    private val options = JsonReader.Options.of("name", "external_id", "_destroy")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "name")
    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isDeleted")
    /**
     * Looked up on first use and then cached; volatile so other threads see the stored
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GeolocationDAO>? = null

    override fun fromJson(reader: JsonReader): GeolocationDAO {
        var name: String? = null
        var externalId: String? = null
        var isDeleted: Boolean? = null
        // Each set bit marks a constructor parameter that keeps its default value
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    externalId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                // Reading _destroy leaves the mask unchanged, so no bit tracks isDeleted.
                2 -> isDeleted = nullableBooleanAdapter.fromJson(reader)

                -1 -> {
                    // Keys not in options, for which selectName returns -1, are discarded along
                    // with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, which means name and external_id were both present.
        // With only name, the mask is -2, so the reflective path runs and externalId gets its
        // default.
        return if (mask == -4) {
            GeolocationDAO(name, externalId, isDeleted)
        } else {
            val localConstructor: Constructor<GeolocationDAO> = (constructorRef ?: GeolocationDAO::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
            // The trailing null fills the DefaultConstructorMarker parameter.
            localConstructor.newInstance(name, externalId, isDeleted, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GeolocationDAO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("external_id")
        nullableStringAdapter.toJson(writer, value.externalId)
        writer.name("_destroy")
        nullableBooleanAdapter.toJson(writer, value.isDeleted)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GeolocationDAO)"
}
