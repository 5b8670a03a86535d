/*
 * Reads and writes UserWithPremiumAttributesAndMetadataResultDTO by passing the result and extra
 * objects to child adapters obtained from Moshi at construction. fromJson loops over the keys,
 * skips unknown ones and fills two local variables. Both properties are required, so a JSON null
 * throws at once, and a missing key throws once the object is closed. toJson writes result first,
 * then extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserWithPremiumAttributesAndMetadataResultDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserWithPremiumAttributesAndMetadataResultDTO>() {

    /**
     * Index 0 maps to result and index 1 maps to extra in the when inside fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

    private val userWithPremiumAttributesDTOAdapter: JsonAdapter<UserWithPremiumAttributesDTO> =
        moshi.adapter(UserWithPremiumAttributesDTO::class.java, emptySet(), "result")

    private val userWithPremiumAttributesAndMetadataResultExtraDTOAdapter:
        JsonAdapter<UserWithPremiumAttributesAndMetadataResultExtraDTO> =
        moshi.adapter(
            UserWithPremiumAttributesAndMetadataResultExtraDTO::class.java,
            emptySet(),
            "extra",
        )

    override fun fromJson(reader: JsonReader): UserWithPremiumAttributesAndMetadataResultDTO {
        var result: UserWithPremiumAttributesDTO? = null
        var extra: UserWithPremiumAttributesAndMetadataResultExtraDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, so extra fields from
                    // the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> result = userWithPremiumAttributesDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "result",
                    "result",
                    reader,
                )

                1 -> extra = userWithPremiumAttributesAndMetadataResultExtraDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "extra",
                    "extra",
                    reader,
                )
            }
        }
        reader.endObject()
        // For example, {"result": {...}} with no extra key passes the loop but throws
        // missingProperty here for extra.
        return UserWithPremiumAttributesAndMetadataResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader),
            extra = extra ?: throw Util.missingProperty("extra", "extra", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserWithPremiumAttributesAndMetadataResultDTO?,
    ) {
        // Null input throws instead of writing a JSON null; wrap this adapter with nullSafe to
        // allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        userWithPremiumAttributesDTOAdapter.toJson(writer, value_.result)
        writer.name("extra")
        userWithPremiumAttributesAndMetadataResultExtraDTOAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    /**
     * 67 is 21 for the prefix, plus 45 for the class name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(")
        append("UserWithPremiumAttributesAndMetadataResultDTO")
        append(')')
    }
}
