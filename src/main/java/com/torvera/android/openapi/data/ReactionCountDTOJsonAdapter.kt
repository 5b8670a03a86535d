/*
 * Converts between JSON objects and ReactionCountDTO using Moshi, with one adapter per field type
 * taken from the Moshi instance. fromJson reads keys in any order into nullable locals, skips
 * unknown keys, and then builds the DTO. Every field except emoji must be present and non-null, or
 * reading throws. toJson writes all five keys in a fixed order and rejects a null DTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util

class ReactionCountDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ReactionCountDTO>() {

    /**
     * These positions give the indices 0 to 4 matched in fromJson, so this list and the when
     * branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "emoji",
        "count",
        "reactable_id",
        "reactable_type",
    )

    /**
     * Decodes the "type" string through Moshi's enum handling for ReactionCountDTO.Type.
     */
    private val typeAdapter: JsonAdapter<ReactionCountDTO.Type> = moshi.adapter(
        ReactionCountDTO.Type::class.java,
        emptySet(),
        "type",
    )

    /**
     * The only nullable adapter here; emoji is the single field allowed to be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "emoji",
    )

    /**
     * The label passed as the third argument is the Kotlin property name, while options holds the
     * JSON key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "count",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "reactableId",
    )

    private val reactionResourceTypeDTOAdapter: JsonAdapter<ReactionResourceTypeDTO> = moshi.adapter(
        ReactionResourceTypeDTO::class.java,
        emptySet(),
        "reactableType",
    )

    override fun fromJson(reader: JsonReader): ReactionCountDTO {
        // Nullable locals let the code tell "key never seen" (still null) from a value that was
        // read, for the checks after endObject.
        var type: ReactionCountDTO.Type? = null
        var emoji: String? = null
        var count: Int? = null
        var reactableId: Long? = null
        var reactableType: ReactionResourceTypeDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // Unlike the other branches, a JSON null here is stored without error.
                1 -> emoji = nullableStringAdapter.fromJson(reader)
                2 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                // Error messages carry both the property name reactableId and the JSON key
                // reactable_id.
                3 -> reactableId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reactableId", "reactable_id", reader)
                4 -> reactableType = reactionResourceTypeDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reactableType", "reactable_type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"type":"reaction_count","count":3,"reactable_id":42,"reactable_type":...} with no
        // "emoji" key, this builds count 3, reactableId 42 and emoji null; leaving out "count"
        // throws missingProperty.
        return ReactionCountDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            emoji = emoji,
            count = count ?: throw Util.missingProperty("count", "count", reader),
            reactableId = reactableId ?: throw Util.missingProperty("reactableId", "reactable_id", reader),
            reactableType = reactableType ?: throw Util.missingProperty("reactableType", "reactable_type", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ReactionCountDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("emoji")
        // A null emoji is written as a JSON null, so whether the key appears depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.emoji)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        // The JSON key is written in snake_case, matching the name fromJson expects, so written
        // output can be read back by this adapter.
        writer.name("reactable_id")
        longAdapter.toJson(writer, value_.reactableId)
        writer.name("reactable_type")
        reactionResourceTypeDTOAdapter.toJson(writer, value_.reactableType)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 38) {
        append("GeneratedJsonAdapter(").append("ReactionCountDTO").append(')')
    }
}
