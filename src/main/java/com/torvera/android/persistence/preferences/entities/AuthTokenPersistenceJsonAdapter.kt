/*
 * Reads and writes AuthTokenPersistence as JSON and keeps token's default when its key is absent.
 * fromJson records in a bitmask which defaulted fields it saw. It then chooses between the plain
 * constructor and the Kotlin default-argument constructor. It finds the latter by reflection once
 * and caches it.
 */
package com.torvera.android.persistence.preferences.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.`internal`.Util

class AuthTokenPersistenceJsonAdapter(moshi: Moshi) : JsonAdapter<AuthTokenPersistence>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "token")
    private val stringAdapter: JsonAdapter<String> =
        
    moshi.adapter(String::class.java, emptySet(), "userId")
private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "token")
/**
 * fromJson sets this on first use. Concurrent first calls may each look up the constructor, and
 * any one of them may be the one stored.
 */
@Volatile
private var constructorRef: Constructor<AuthTokenPersistence>? = null

override fun fromJson(reader: JsonReader): AuthTokenPersistence {
    var userId: String? = null
    var token: String? = null
    // A set bit means the parameter takes its default. Starting at -1 marks every parameter as
    // defaulted until its key is read.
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
                userId = stringAdapter.fromJson(reader)
                if (userId == null) {
                    throw Util.unexpectedNull(
                        "userId",
                        "user_id", reader
                    )
                }
            }

            1 -> {
                token = nullableStringAdapter.fromJson(reader)
                // Clears bit 1, the position of the token parameter, because an explicit value,
                // even null, overrides the default.
                mask0 = mask0 and 0xfffffffd.toInt()
            }
        }
    }
    reader.endObject()
    // Worked case: {"user_id":"u","token":null} leaves 0xfffffffd and uses the plain constructor.
    // {"user_id":"u"} keeps -1, so token falls back to its default.
    if (mask0 == 0xfffffffd.toInt()) {
        return AuthTokenPersistence(
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            token = token
        )
    } else {
        val localConstructor = this.constructorRef ?: AuthTokenPersistence::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The arguments follow the parameter order, then the mask, then null for the marker
        // parameter.
        return localConstructor.newInstance(
            userId ?: throw Util.missingProperty("userId", "user_id", reader),
            token,
            mask0,
            null
        )
    }
}

override fun toJson(writer: JsonWriter, value: AuthTokenPersistence?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userId)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.endObject()
}

override fun toString(): String = StringBuilder(42)
    .append("GeneratedJsonAdapter(")
    .append("AuthTokenPersistence")
    .append(')')
    .toString()
}
