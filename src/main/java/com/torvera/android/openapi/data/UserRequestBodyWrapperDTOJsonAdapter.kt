/*
 * Reads and writes the one-key wrapper object, delegating the nested value to the
 * UserRequestBodyDTO adapter. The user key must be present and non-null when reading, and other
 * keys are skipped.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserRequestBodyWrapperDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserRequestBodyWrapperDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
                "user"
            )

    private val userRequestBodyDTOAdapter: JsonAdapter<UserRequestBodyDTO> =
            moshi.adapter(UserRequestBodyDTO::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): UserRequestBodyWrapperDTO {
        reader.beginObject()
        var user: UserRequestBodyDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "user": null fails here, before the loop ends.
                0 -> user = userRequestBodyDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
                        "user", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a user key, such as {}, fails here with missingProperty after the
        // whole object has been consumed.
        return UserRequestBodyWrapperDTO(
                user ?: throw Util.missingProperty("user", "user", reader))
    }

    override fun toJson(writer: JsonWriter, value: UserRequestBodyWrapperDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        // The nested object is written by the delegate adapter, so its field order and null
        // handling come from there.
        userRequestBodyDTOAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is 21 for the prefix plus 25 for the type name plus 1 for the parenthesis.
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(").append("UserRequestBodyWrapperDTO").append(')')
        return sb.toString()
    }
}
