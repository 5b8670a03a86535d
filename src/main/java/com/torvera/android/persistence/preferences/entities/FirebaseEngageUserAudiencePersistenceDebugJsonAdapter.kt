/*
 * Reads and writes FirebaseEngageUserAudiencePersistenceDebug as JSON, with one Boolean adapter
 * shared by both flags. fromJson records in a bitmask which flags appeared. When both appeared, it
 * calls the constructor directly. Otherwise it calls the default-argument constructor, found by
 * reflection and cached, so the missing flags take their defaults.
 */
package com.torvera.android.persistence.preferences.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.`internal`.Util

class FirebaseEngageUserAudiencePersistenceDebugJsonAdapter(moshi: Moshi) : JsonAdapter<FirebaseEngageUserAudiencePersistenceDebug>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_ps_ready_user", "is_2d_7s_user")
    /**
     * Uses the boxed Boolean type so that a JSON null can be read as a Kotlin null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPsReadyUser")
    @Volatile
    private var constructorRef: Constructor<FirebaseEngageUserAudiencePersistenceDebug>? = null

    override fun fromJson(reader: JsonReader): FirebaseEngageUserAudiencePersistenceDebug {
        var isPsReadyUser: Boolean? = null
        var is2d7sUser: Boolean? = null
        // Bit 0 tracks is_ps_ready_user and bit 1 tracks is_2d_7s_user. A bit still set when the
        // loop ends means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isPsReadyUser = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    is2d7sUser = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. Worked case: if only is_ps_ready_user is
        // present, the mask is 0xfffffffe with bit 1 still set, so is2d7sUser takes its null
        // default through reflection.
        if (mask0 == 0xfffffffc.toInt()) {
            return FirebaseEngageUserAudiencePersistenceDebug(
                isPsReadyUser = isPsReadyUser,
                is2d7sUser = is2d7sUser
            )
        } else {
            // Cached after the first lookup. The two boxed Boolean parameters come first, followed
            // by the mask and the marker.
            val localConstructor = this.constructorRef ?: FirebaseEngageUserAudiencePersistenceDebug::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                isPsReadyUser,
                is2d7sUser,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FirebaseEngageUserAudiencePersistenceDebug?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_ps_ready_user")
        nullableBooleanAdapter.toJson(writer, value.isPsReadyUser)
        writer.name("is_2d_7s_user")
        nullableBooleanAdapter.toJson(writer, value.is2d7sUser)
        writer.endObject()
    }

    /**
     * Capacity 64 is 21 characters for the prefix, 42 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(64)
        .append("GeneratedJsonAdapter(")
        .append("FirebaseEngageUserAudiencePersistenceDebug")
        .append(')')
        .toString()
}
