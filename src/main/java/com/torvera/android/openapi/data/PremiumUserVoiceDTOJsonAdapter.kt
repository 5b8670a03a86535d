/*
 * Converts PremiumUserVoiceDTO to and from a JSON object with five required keys. Each key has an
 * index in the options table, and fromJson routes each matched name to the adapter for its value
 * type, holding the results in nullable locals until the object ends. Only after endObject does it
 * check that all five were seen, reporting the first missing one in constructor-argument order.
 * toJson writes all five keys in table order, whatever order the input used.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PremiumUserVoiceDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumUserVoiceDTO>() {
    /**
     * Order matters: selectName returns 0 for type through 4 for comment, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "id", "user", "premium_since", "comment"
    )

    private val typeAdapter: JsonAdapter<PremiumUserVoiceDTO.Type> =
        moshi.adapter(
            PremiumUserVoiceDTO.Type::class.java, emptySet(), "type"
        )
    /**
     * Serves both id and premium_since, even though it is created with the id name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "id"
    )
    private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> = moshi.adapter(
        UserThumbnailDTO::class.java, emptySet(), "user"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "comment"
    )

    override fun fromJson(reader: JsonReader): PremiumUserVoiceDTO {
        reader.beginObject()
        // The locals start null so that a key absent from the input can be told apart from one
        // that was read.
        var type: PremiumUserVoiceDTO.Type? = null
        var id: Int? = null
        var user: UserThumbnailDTO? = null
        var premiumSince: Int? = null
        var comment: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("type", "type", reader)
                1 -> id = intAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("id", "id", reader)
                2 -> user = userThumbnailDTOAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("user", "user", reader)
                // premium_since reuses intAdapter, but the error names premiumSince and
                // premium_since.
                3 -> premiumSince = intAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("premiumSince", "premium_since", reader)
                4 -> comment = stringAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("comment", "comment", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order: if type is present but id and user are both absent, the
        // exception names id.
        return PremiumUserVoiceDTO(
            type = type ?: throw missingProperty("type", "type", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            user = user ?: throw missingProperty("user", "user", reader),
            premiumSince = premiumSince ?: throw missingProperty(
                "premiumSince", "premium_since", reader
            ),
            comment = comment ?: throw missingProperty("comment", "comment", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PremiumUserVoiceDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("user")
        userThumbnailDTOAdapter.toJson(writer, value.user)
        writer.name("premium_since")
        intAdapter.toJson(writer, value.premiumSince)
        writer.name("comment")
        stringAdapter.toJson(writer, value.comment)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PremiumUserVoiceDTO")
        append(')')
    }
}
