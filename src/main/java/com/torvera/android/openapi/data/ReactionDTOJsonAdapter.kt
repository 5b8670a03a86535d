/*
 * Converts ReactionDTO to and from a JSON object. fromJson matches each key against a fixed name
 * table and decodes its value with a delegate adapter fetched once from Moshi at construction.
 * Values are kept in nullable locals, and the DTO is built only after the object closes. toJson
 * writes all seven keys in a fixed order. Fields of the same type share a delegate: id and
 * reactable_id both use longAdapter, and emoji and created_at both use stringAdapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util

class ReactionDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReactionDTO>() {
    /**
     * The position of each name here is the index selectName returns, so "type" is 0 and
     * "reactable_type" is 6. The when branches in fromJson rely on these numbers, so reordering
     * this list requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "id",
        "emoji",
        "created_at",
        "user",
        "reactable_id",
        "reactable_type",
    )

    private val typeAdapter: JsonAdapter<ReactionDTO.Type> =
        moshi.adapter(ReactionDTO.Type::class.java, emptySet(), "type")

    /**
     * Built once for the primitive long type and reused for both id and reactable_id.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "emoji")

    private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> =
        moshi.adapter(UserThumbnailDTO::class.java, emptySet(), "user")

    private val reactionResourceTypeDTOAdapter: JsonAdapter<ReactionResourceTypeDTO> =
        moshi.adapter(ReactionResourceTypeDTO::class.java, emptySet(), "reactableType")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReactionDTO)"
    }

    override fun fromJson(reader: JsonReader): ReactionDTO {
        reader.beginObject()
        var type: ReactionDTO.Type? = null
        var id: Long? = null
        var emoji: String? = null
        var createdAt: String? = null
        var user: UserThumbnailDTO? = null
        var reactableId: Long? = null
        var reactableType: ReactionResourceTypeDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If the delegate returns null for a key that is present, parsing stops at once
                // with an unexpected-null error naming both the Kotlin property and the JSON key.
                0 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> emoji = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("emoji", "emoji", reader)
                3 -> createdAt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                4 -> user = userThumbnailDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("user", "user", reader)
                5 -> reactableId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reactableId", "reactable_id", reader)
                6 -> reactableType = reactionResourceTypeDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reactableType", "reactable_type", reader)
            }
        }
        // Presence is checked only after endObject, so the keys may arrive in any order. A missing
        // key, for example no "user", fails with a missing-property error after the whole object
        // has been read.
        reader.endObject()
        return ReactionDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            emoji = emoji ?: throw Util.missingProperty("emoji", "emoji", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader),
            reactableId = reactableId ?: throw Util.missingProperty("reactableId", "reactable_id", reader),
            reactableType = reactableType ?: throw Util.missingProperty("reactableType",
                "reactable_type",
                reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ReactionDTO?) {
        // Refuses null instead of writing JSON null, and the message tells callers who need
        // nullable output to wrap the adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order whatever order they were read in, and each value
        // goes through the same delegate used for reading.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("emoji")
        stringAdapter.toJson(writer, value_.emoji)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("user")
        userThumbnailDTOAdapter.toJson(writer, value_.user)
        writer.name("reactable_id")
        longAdapter.toJson(writer, value_.reactableId)
        writer.name("reactable_type")
        reactionResourceTypeDTOAdapter.toJson(writer, value_.reactableType)
        writer.endObject()
    }
}
