package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import mc0.a_2

/**
 * Every key is required. Snake_case JSON keys map to camelCase properties, and errors name both
 * forms.
 */
class ReactionDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReactionDTO>() {
    /**
     * The case numbers in fromJson are positions in this list, so reordering these names means
     * renumbering those cases.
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
     * Shared by id and reactableId.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Shared by emoji and createdAt, so createdAt stays an unparsed string.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "emoji")

    private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> =
        moshi.adapter(UserThumbnailDTO::class.java, emptySet(), "user")

    private val reactionResourceTypeDTOAdapter: JsonAdapter<ReactionResourceTypeDTO> =
        moshi.adapter(ReactionResourceTypeDTO::class.java, emptySet(), "reactableType")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReactionDTO)"
    }

    /**
     * A repeated key overwrites the earlier value. An explicit null throws at once, while an
     * absent field throws only after the loop.
     */
    override fun fromJson(reader: JsonReader): ReactionDTO {
        reader.c()
        var type: ReactionDTO.Type? = null
        var id: Long? = null
        var emoji: String? = null
        var createdAt: String? = null
        var user: UserThumbnailDTO? = null
        var reactableId: Long? = null
        var reactableType: ReactionResourceTypeDTO? = null
        while (reader.s()) {
            when (reader.o0(options)) {
                -1 -> {
                    // Keys outside options take this branch, and no field is assigned from them.
                    reader.B0()
                    reader.H0()
                }
                0 -> type = typeAdapter.fromJson(reader)
                    ?: throw a_2.w("type", "type", reader)
                1 -> id = longAdapter.fromJson(reader)
                    ?: throw a_2.w("id", "id", reader)
                2 -> emoji = stringAdapter.fromJson(reader)
                    ?: throw a_2.w("emoji", "emoji", reader)
                3 -> createdAt = stringAdapter.fromJson(reader)
                    ?: throw a_2.w("createdAt", "created_at", reader)
                4 -> user = userThumbnailDTOAdapter.fromJson(reader)
                    ?: throw a_2.w("user", "user", reader)
                5 -> reactableId = longAdapter.fromJson(reader)
                    ?: throw a_2.w("reactableId", "reactable_id", reader)
                6 -> reactableType = reactionResourceTypeDTOAdapter.fromJson(reader)
                    ?: throw a_2.w("reactableType", "reactable_type", reader)
            }
        }
        reader.m()
        // Arguments are checked in order, so the first missing field in this list decides which
        // error is thrown.
        return ReactionDTO(
            type = type ?: throw a_2.o("type", "type", reader),
            id = id ?: throw a_2.o("id", "id", reader),
            emoji = emoji ?: throw a_2.o("emoji", "emoji", reader),
            createdAt = createdAt ?: throw a_2.o("createdAt", "created_at", reader),
            user = user ?: throw a_2.o("user", "user", reader),
            reactableId = reactableId ?: throw a_2.o("reactableId", "reactable_id", reader),
            reactableType = reactableType ?: throw a_2.o("reactableType",
                "reactable_type",
                reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ReactionDTO?) {
        // A null value is refused instead of being written as JSON null. Callers that need
        // nullable output wrap the adapter, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order that matches the property order of ReactionDTO.
        writer.i()
        writer.F("type")
        typeAdapter.toJson(writer, value_.type)
        writer.F("id")
        longAdapter.toJson(writer, value_.id)
        writer.F("emoji")
        stringAdapter.toJson(writer, value_.emoji)
        writer.F("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.F("user")
        userThumbnailDTOAdapter.toJson(writer, value_.user)
        writer.F("reactable_id")
        longAdapter.toJson(writer, value_.reactableId)
        writer.F("reactable_type")
        reactionResourceTypeDTOAdapter.toJson(writer, value_.reactableType)
        writer.w()
    }
}
