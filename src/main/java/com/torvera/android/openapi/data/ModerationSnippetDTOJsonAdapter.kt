/*
 * Reads and writes ModerationSnippetDTO with three member adapters obtained from Moshi: one for
 * the enum type, one for nullable strings and one for nullable ImageDTO. Only "type" is required.
 * Title and image stay null when absent or when given as JSON null, so the two cases can't be told
 * apart after parsing. toJson always emits all three names in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ModerationSnippetDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ModerationSnippetDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "image")

    private val typeAdapter: JsonAdapter<ModerationSnippetDTO.Type> =
        moshi.adapter(ModerationSnippetDTO.Type::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
        moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): ModerationSnippetDTO {
        var type: ModerationSnippetDTO.Type? = null
        var title: String? = null
        var image: ImageDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike title and image, a null type throws here, and an absent type throws
                // missingProperty after the loop.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // There is no null check, so {"type":"moderation/snippet","title":null} gives
                // title = null.
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> image = nullableImageDTOAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ModerationSnippetDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title,
            image = image
        )
    }

    override fun toJson(writer: JsonWriter, value_: ModerationSnippetDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        // A null title or image is passed on as is; whether the name and the null then appear in
        // the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    /**
     * 42 = 21 + 20 for "ModerationSnippetDTO" + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ModerationSnippetDTO").append(')')
    }
}
