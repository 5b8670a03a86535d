/*
 * Reads and writes the one-key result envelope, passing the nested value to the UserDTO adapter.
 * When reading, a missing or null result key raises an error, and any other key is skipped.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
                "result"
            )

    private val userDTOAdapter: JsonAdapter<UserDTO> = moshi.adapter(UserDTO::class.java, emptySet(),
            "result")

    override fun fromJson(reader: JsonReader): UserResultDTO {
        reader.beginObject()
        var result: UserDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under result throws unexpectedNull, because the property is
                // non-null.
                0 -> result = userDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                        "result", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no result key was seen, missingProperty is thrown here, after endObject has consumed
        // the whole object.
        return UserResultDTO(
                result ?: throw Util.missingProperty("result", "result", reader))
    }

    override fun toJson(writer: JsonWriter, value: UserResultDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        // The UserDTO adapter decides how the nested object is written.
        userDTOAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is 21 for the prefix plus 13 for the type name plus 1 for the parenthesis.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("UserResultDTO").append(')')
        return sb.toString()
    }
}
