/*
 * Converts GeolocationPersistence to and from a JSON object with keys externalId, name and
 * isDeleted. fromJson reads fields in any order and records which ones it saw in a bitmask. When
 * all three are present it calls the primary constructor directly. Otherwise it calls the Kotlin
 * default-arguments constructor through reflection, so absent fields take the data class defaults.
 * toJson always writes all three keys.
 */
package com.torvera.android.persistence.preferences.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeolocationPersistenceJsonAdapter(moshi: Moshi) : JsonAdapter<GeolocationPersistence>() {

    /**
     * Cached on the first read that lacks a field and reused after that; volatile so other threads
     * see the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<GeolocationPersistence>? = null

    /**
     * The index of each name in this list is the selectName result that fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("externalId", "name", "isDeleted")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "externalId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isDeleted")

    override fun fromJson(reader: JsonReader): GeolocationPersistence {
        var externalId: String? = null
        var name: String? = null
        var isDeleted: Boolean? = false
        // Each bit cleared in mask0 marks a property read from JSON; set bits fall back to constructor defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their values, so extra JSON fields do
            // not cause an error.
            when (reader.selectName(this.options)) {
                0 -> {
                    externalId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    isDeleted = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The three read bits clear to -1 and 7.inv(), which is -8, so every field came from JSON.
        if (mask0 == -8) {
            return GeolocationPersistence(externalId, name, isDeleted!!)
        }
        // For example, if only name was read, mask0 is -3, and the set bits 1 and 4 tell the
        // constructor to use the defaults "" and false.
        val localConstructor: Constructor<GeolocationPersistence> = this.constructorRef
            ?: GeolocationPersistence::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that sets this constructor apart from the
        // public one.
        return localConstructor.newInstance(externalId, name, isDeleted, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: GeolocationPersistence?) {
        if (value == null) {
            // A null value is refused here; writing null needs a nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("externalId")
        nullableStringAdapter.toJson(writer, value.externalId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value.isDeleted)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(44)
        sb.append("GeneratedJsonAdapter(").append("GeolocationPersistence").append(')')
        return sb.toString()
    }
}
