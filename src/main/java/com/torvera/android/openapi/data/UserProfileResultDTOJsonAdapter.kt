/*
 * Converts between UserProfileResultDTO and a JSON object with a "result" key and an "extra" key,
 * passing each value to a nested adapter fetched from the Moshi instance at construction. fromJson
 * takes the keys in any order, skips unknown keys, and fails unless both keys are present and
 * non-null. toJson writes both keys, always "result" first.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserProfileResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileResultDTO>() {
    /**
     * selectName returns a key's index in this list (0 for "result", 1 for "extra") or -1 for any
     * other key, and the branches in fromJson switch on that.
     */
    private val options = JsonReader.Options.of("result", "extra")
    private val userProfileDTOAdapter = moshi.adapter<UserProfileDTO>(
        UserProfileDTO::class.java, emptySet(), "result"
    )
    private val userProfileResultExtraDTOAdapter =
        moshi.adapter<UserProfileResultExtraDTO>(UserProfileResultExtraDTO::class.java, emptySet(), "extra")

    override fun toString(): String {
        // The capacity 42 is the exact length of the returned text: 21 for the prefix, 20 for the
        // type name and 1 for the closing parenthesis.
        val builder = StringBuilder(42)
        return builder.append("GeneratedJsonAdapter(").append("UserProfileResultDTO").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): UserProfileResultDTO {
        reader.beginObject()
        var result: UserProfileDTO? = null
        var extra: UserProfileResultExtraDTO? = null

        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one. A JSON null stops
            // parsing at once, and the error carries the reader's path.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    result = userProfileDTOAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("result", "result", reader)
                    }
                }

                1 -> {
                    extra = userProfileResultExtraDTOAdapter.fromJson(reader)
                    if (extra == null) {
                        throw Util.unexpectedNull("extra", "extra", reader)
                    }
                }
            }
        }

        // The closing brace is consumed first, so a missing key is reported only after the whole
        // object has been read.
        reader.endObject()
        if (result == null) {
            throw Util.missingProperty("result", "result", reader)
        }
        if (extra == null) {
            throw Util.missingProperty("extra", "extra", reader)
        }

        return UserProfileResultDTO(result, extra)
    }

    override fun toJson(writer: JsonWriter, value_: UserProfileResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("result")
            userProfileDTOAdapter.toJson(writer, value_.result)
            writer.name("extra")
            userProfileResultExtraDTOAdapter.toJson(writer, value_.extra)
            writer.endObject()
        }
    }
}
