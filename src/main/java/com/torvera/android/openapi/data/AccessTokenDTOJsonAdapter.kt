/*
 * Reads and writes AccessTokenDTO JSON by hand with Moshi's streaming reader and writer. One
 * delegate adapter per field type is looked up from the Moshi instance at construction and reused
 * for both reading and writing. fromJson collects each field into a nullable local and builds the
 * object only after the closing brace, so key order in the input does not matter. toJson always
 * writes all four keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccessTokenDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AccessTokenDTO>() {
    /**
     * The index order here drives the when branches below: 0 is type, 1 is token, 2 is user_id and
     * 3 is user.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "token", "user_id", "user")
    private val typeAdapter = moshi.adapter<AccessTokenDTO.Type>(AccessTokenDTO.Type::class.java, emptySet(), "type")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "token")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "userId")
    private val privateUserDTOAdapter = moshi.adapter<PrivateUserDTO>(PrivateUserDTO::class.java, emptySet(), "user")
    override fun fromJson(reader: JsonReader): AccessTokenDTO {
        reader.beginObject()
        var type: AccessTokenDTO.Type? = null
        var token: String? = null
        var userId: Int? = null
        var user: PrivateUserDTO? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options. Both the name and its value are
            // skipped, so extra fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here with unexpectedNull, which is
                    // separate from a missing key, caught after the loop.
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    // If a key appears twice, the later value wins, since each branch simply
                    // reassigns its local.
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                }
                2 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                }
                3 -> {
                    user = privateUserDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty. For example,
        // {"type":"access_token","token":"t","user_id":1} fails on user.
        return AccessTokenDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                token = token ?: throw Util.missingProperty("token", "token", reader),
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                user = user ?: throw Util.missingProperty("user", "user", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AccessTokenDTO?) {
        // A null is refused rather than written as JSON null. Callers who need nulls wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("user")
        privateUserDTOAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    /**
     * 36 is the exact length of "GeneratedJsonAdapter(AccessTokenDTO)": 21 + 14 + 1.
     */
    override fun toString(): String = StringBuilder(36).apply {
        append("GeneratedJsonAdapter(").append("AccessTokenDTO").append(')')
    }.toString()
}
